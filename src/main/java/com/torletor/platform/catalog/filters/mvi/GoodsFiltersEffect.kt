/*
 * Lists the effects fed into the goods filter store: screen opened, value toggled, slider range
 * changed, a property's parameters opened or updated, and filters applied or cleared.
 */
package com.torletor.platform.catalog.filters.mvi

import com.torletor.platform.cart.entity.filters.GoodsPropertyValue
import kotlin.ranges.ClosedFloatingPointRange

sealed class GoodsFiltersEffect {

    object ScreenOpened : GoodsFiltersEffect()

    data class FilterSelectedChanged(
        val propertyId: Int,
        val valueId: Int
    ) : GoodsFiltersEffect()

    /**
     * Carries the slider range as floats, while SliderState keeps an integer index range.
     */
    data class RangeStateChanged(
        val goodsPropertyId: Int,
        val newState: ClosedFloatingPointRange<Float>
    ) : GoodsFiltersEffect()

    data class OpenFilterParameters(val goodsPropertyId: Int) : GoodsFiltersEffect()

    data class FilterParametersUpdated(
        val goodsPropertyId: Int,
        val updatedFilters: List<GoodsPropertyValue>
    ) : GoodsFiltersEffect()

    object ApplyFilters : GoodsFiltersEffect()

    object ClearFilters : GoodsFiltersEffect()
}
