/*
 * Groups a cart item's quantity limits, notification flags and per-item stamps as immutable
 * values.
 */
package com.torletor.platform.cart.entity

import java.math.BigDecimal

data class LocalGoods(
    val goodsCount: GoodsCount,
    val goodsNotify: GoodsNotify,
    val goodsStamps: GoodsStamps
) {

    data class GoodsCount(
        val count: Int,
        val minCount: Int?,
        val maxCount: Int?,
        val step: Int,
        val weight: BigDecimal,
    ) {
        /**
         * A null maxCount means no upper limit; for example, count 4, step 2 and max 5 give false,
         * since 6 exceeds 5.
         */
        val canIncrease
            get() = maxCount == null || (count + step) <= maxCount
    }

    data class GoodsNotify(
        val isUserNotified: Boolean,
        val isLoading: Boolean,
    )

    data class GoodsStamps(
        val stampsPerItem: Int
    )
}
