/*
 * Turns a list of stamp price options into at most three tabs for StampsTabs: the first option, a
 * middle option when there are two or more, and a final tab priced without stamps. Prices are
 * formatted through PricesStateMapper, and the final tab's label comes from a string resource.
 */
package com.torletor.platform.goods.android

import android.content.Context

import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.goods.entity.Goods

import java.math.BigDecimal

internal class StampsTabsCreator(
    private val pricesStateMapper: PricesStateMapper,
    private val context: Context
) {

    fun createStamps(
        sortedStamps: List<Goods.GoodsPromoChipsPrice>,
        priceWithoutStamps: BigDecimal?
    ): List<StampsTabItem> = listOfNotNull(
        // First item
        sortedStamps.firstOrNull()?.let {
            StampsTabItem(
                count = it.chips.toString(),
                price = pricesStateMapper.formatCost(it.price),
                stampsPerItem = it.chips,
                hasStampsImage = true
            )
        },
        // Middle item by count
        if (sortedStamps.size > 1) {
            // Index size / 2 picks the middle entry: with 2 options it is index 1, the last one,
            // and with 5 options it is index 2. A single option is skipped here so that it is not
            // shown twice.
            sortedStamps[sortedStamps.size / 2].let { lastTab ->
                StampsTabItem(
                    count = lastTab.chips.toString(),
                    price = pricesStateMapper.formatCost(lastTab.price),
                    stampsPerItem = lastTab.chips,
                    hasStampsImage = true
                )
            }
        } else {
            null
        },
        // Last item
        StampsTabItem(
            count = context.getString(R.string.lp_core_goods_android_without_stamps),
            price = pricesStateMapper.formatCost(priceWithoutStamps ?: BigDecimal.ZERO),
            stampsPerItem = 0,
            hasStampsImage = false
        )
    )
}
