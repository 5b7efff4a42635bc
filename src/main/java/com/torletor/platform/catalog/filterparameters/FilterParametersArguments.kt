/*
 * Input for the filter parameters screen: property id, filter name and the values to choose from.
 */
package com.torletor.platform.catalog.filterparameters

import com.torletor.platform.cart.entity.filters.GoodsPropertyValue

data class FilterParametersArguments(
    val goodsPropertyId: Int,
    val filterName: String,
    val filters: List<GoodsPropertyValue>
)
