package com.torletor.platform.cart.entity.filters

/**
 * One value of a goods property, tied to it by goodsPropertyId; shouldBeVisible defaults to false.
 */
data class GoodsPropertyValue(
    val id: Int,
    val goodsPropertyId: Int,
    val value: String?,
    val selected: Boolean,
    val itemCount: Int?,
    val shouldBeVisible: Boolean = false
)
