/*
 * Models each filter's UI state as one of three variants that share a property id, an optional
 * title and a value list. The slider variant also holds a selected index range and a counter.
 */
package com.torletor.platform.catalog.filters.mvi

import com.torletor.platform.cart.entity.filters.GoodsPropertyValue
import kotlin.ranges.IntRange

sealed class FilterState(
    open val propertyId: Int,
    open val title: String?,
    open val propertyValues: List<GoodsPropertyValue>
) {

    data class ChipsState(
        override val propertyId: Int,
        override val title: String?,
        override val propertyValues: List<GoodsPropertyValue>
    ) : FilterState(propertyId, title, propertyValues)

    data class SwitchState(
        override val propertyId: Int,
        override val title: String?,
        override val propertyValues: List<GoodsPropertyValue>
    ) : FilterState(propertyId, title, propertyValues)

    data class SliderState(
        override val propertyId: Int,
        override val title: String?,
        override val propertyValues: List<GoodsPropertyValue>,
        val selectedRanges: Ranges,
        val forceUpdateCounter: Int
    ) : FilterState(propertyId, title, propertyValues) {

        data class Ranges(val indexRange: IntRange) {
            /**
             * Float form of the index range, computed once when Ranges is built.
             */
            val floatIndexRange = indexRange.toFloat()
        }
    }
}
