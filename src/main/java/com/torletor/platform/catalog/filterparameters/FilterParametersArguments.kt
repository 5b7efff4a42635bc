package com.torletor.platform.catalog.filterparameters

import com.torletor.platform.cart.entity.filters.GoodsPropertyValue

internal data class FilterParametersArguments(
    val goodsPropertyId: Int,
    val filterName: String,
    val filters: List<GoodsPropertyValue>
)
