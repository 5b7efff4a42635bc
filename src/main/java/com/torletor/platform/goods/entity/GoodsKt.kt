/*
 * Adds derived purchase status and a crossed-out full price to Goods.
 */
@file:JvmName("GoodsKt")

package com.torletor.platform.goods.entity

import java.math.BigDecimal

val Goods.isPurchased: Boolean
    get() = purchased != null

val Goods.isBoughtEarlier: Boolean
    get() = isPurchased == true

fun Goods.Prices.itemFullPrice(): BigDecimal? {
    val costRegular = costRegular
    // compareTo ignores scale, so cost 10.0 with costRegular 10.00 gives null, while cost 8 with
    // costRegular 10 returns 10.
    return if (costRegular == null || this.cost.compareTo(costRegular) == 0) {
        null
    } else {
        costRegular
    }
}
