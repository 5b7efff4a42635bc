package com.torletor.platform.catalog.filters.parcelable

import com.torletor.platform.cart.entity.filters.GoodsPropertyValue

/**
 * Arguments are positional, so both mappings must keep this six-field order.
 */
fun GoodsPropertyValueParcelable.toDomain() = GoodsPropertyValue(id, goodsPropertyId, value, selected, itemCount, shouldBeVisible)

fun GoodsPropertyValue.toParcelable() = GoodsPropertyValueParcelable(id, goodsPropertyId, value, selected, itemCount, shouldBeVisible)
