/*
 * Builds the mappers for goods product previews, and each provide method returns a new instance
 * built from the Context it receives. The vertical product preview mapper is built from the
 * battery-state and prices mappers, so a caller gets those two first and passes them in.
 */
package com.torletor.platform.goods.android.di

import android.content.Context
import com.torletor.platform.goods.android.mapper.GoodsCountToBatteryStateMapper
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper
import com.torletor.platform.goods.android.mapper.PricesStateMapper

internal class GoodsMappersModule {

    fun providePricesStateMapper(context: Context): PricesStateMapper =
        PricesStateMapper(context)

    fun provideGoodsCountToBatteryStateMapper(context: Context): GoodsCountToBatteryStateMapper =
        GoodsCountToBatteryStateMapper(context)

    /**
     * Takes ready-made sub-mappers instead of building its own, so the caller decides whether they
     * are shared.
     */
    fun provideGoodsToVerticalProductPreviewMapper(
        context: Context,
        goodsCountToBatteryStateMapper: GoodsCountToBatteryStateMapper,
        pricesStateMapper: PricesStateMapper,
    ): GoodsToVerticalProductPreviewMapper {
        return GoodsToVerticalProductPreviewMapper(
            context = context,
            goodsCountToBatteryStateMapper = goodsCountToBatteryStateMapper,
            pricesStateMapper = pricesStateMapper
        )
    }
}
