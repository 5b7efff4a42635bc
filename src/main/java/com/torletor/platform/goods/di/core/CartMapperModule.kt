/*
 * Builds CartStateMapper from the Android Context and a GoodsCountToBatteryStateMapper, both
 * resolved from the graph. The provider is unscoped, so each request for CartStateMapper gets a
 * new instance.
 */
package com.torletor.platform.goods.di.core

import android.content.Context
import com.torletor.platform.goods.android.mapper.GoodsCountToBatteryStateMapper
import com.torletor.platform.goods.mappers.CartStateMapper
import dagger.Module
import dagger.Provides

@Module
class CartMapperModule {

    @Provides
    fun provideCartStateMapper(
        context: Context,
        goodsCountToBatteryStateMapper: GoodsCountToBatteryStateMapper
    ): CartStateMapper {
        return CartStateMapper(
            context = context,
            goodsCountToBatteryStateMapper = goodsCountToBatteryStateMapper
        )
    }

}
