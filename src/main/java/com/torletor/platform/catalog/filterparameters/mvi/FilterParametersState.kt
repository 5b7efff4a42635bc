/*
 * Screen state for one goods property's filter: title, selection and button flags, all its values,
 * and the current search.
 */
package com.torletor.platform.catalog.filterparameters.mvi

import com.torletor.platform.cart.entity.filters.GoodsPropertyValue

data class FilterParametersState(
    val goodsPropertyId: Int,
    val appBarTitle: String,
    val isAnyFilterSelected: Boolean,
    val isButtonVisible: Boolean,
    val filterValuesState: List<GoodsPropertyValue>,
    val searchResultState: SearchResultState
)
