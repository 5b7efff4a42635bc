/*
 * Builds typed filter states from a property and the full value list, keeping only values whose
 * goodsPropertyId matches the property, and converts between the slider's index and float ranges.
 */
package com.torletor.platform.catalog.filters.mvi

import com.torletor.platform.cart.entity.filters.GoodsProperty
import com.torletor.platform.cart.entity.filters.GoodsPropertyValue
import kotlin.math.roundToInt

/**
 * Values are sorted by their text, so "10" comes before "9".
 */
fun GoodsProperty.mapToChipsState(
    values: List<GoodsPropertyValue>
): FilterState.ChipsState = FilterState.ChipsState(
    propertyId = id,
    title = title,
    propertyValues = values.filter { it.goodsPropertyId == id }
        .sortedBy { it.value }
)

// Only the positive ("Да") value of a switch property is kept
fun GoodsProperty.mapToSwitchState(
    values: List<GoodsPropertyValue>
): FilterState.SwitchState = FilterState.SwitchState(
    propertyId = id,
    title = title,
    propertyValues = values.filter { it.goodsPropertyId == id && it.value == "Да" }
)

fun GoodsProperty.mapToSliderState(
    propertyValues: List<GoodsPropertyValue>
): FilterState.SliderState? {
    // Decimal commas become dots so "1,5" parses as 1.5; values that still fail to parse are
    // dropped and the rest are sorted numerically.
    val currentPropertyValues = propertyValues.asSequence()
        .filter { it.goodsPropertyId == id }
        .map { propertyValue ->
            val value = propertyValue.value?.replace(',', '.') ?: propertyValue.value
            propertyValue.copy(value = value)
        }
        .filter { it.value?.toFloatOrNull() != null }
        .sortedBy { it.value?.toFloat() ?: 0f }
        .toList()

    // A slider needs at least two numeric values, otherwise the property gets no filter at all.
    return if (currentPropertyValues.size < 2) {
        null
    } else {
        FilterState.SliderState(
            propertyId = id,
            title = title,
            propertyValues = currentPropertyValues,
            selectedRanges = FilterState.SliderState.Ranges(mapSelectedRange(currentPropertyValues)),
            forceUpdateCounter = 0
        )
    }
}

/**
 * Returns the index span from the first to the last selected value, e.g. selections at 1 and 3 of
 * five values give 1..3, and none give 0..4. Unselected values lying between them count as inside
 * the range.
 */
fun mapSelectedRange(propertyValues: List<GoodsPropertyValue>): IntRange {
    val min = 0
    val max = propertyValues.size

    val start = propertyValues.indexOfFirst { it.selected }.takeIf { it != -1 } ?: min
    val endInclusive = propertyValues.indexOfLast { it.selected }.takeIf { it != -1 } ?: max - 1

    return IntRange(start, endInclusive)
}

fun IntRange.toFloat(): ClosedFloatingPointRange<Float> = start.toFloat()..last.toFloat()

/**
 * Rounds each end to the nearest integer to map a slider position back to value indexes.
 */
fun ClosedFloatingPointRange<Float>.roundToInt(): IntRange = start.roundToInt()..endInclusive.roundToInt()
