/*
 * Carries one goods property's id together with its list of filter values.
 */
package com.torletor.platform.catalog.filters.entity

import com.torletor.platform.cart.entity.filters.GoodsPropertyValue

class FilterParametersResult(
    val goodsPropertyId: Int,
    val filters: List<GoodsPropertyValue>
)
