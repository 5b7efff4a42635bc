package com.torletor.platform.cart.entity.filters

/**
 * True when any value of the list is selected; a null list has none.
 */
fun List<GoodsPropertyValue>?.hasSelected(): Boolean = GoodsPropertyValueKt.hasSelected(this)
