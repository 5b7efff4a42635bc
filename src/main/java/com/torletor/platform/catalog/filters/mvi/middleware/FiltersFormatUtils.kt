/*
 * Turns the selected filter states into display strings: formatFilters skips filters with no
 * selected values and sends each state to its own formatter by type. Chip and switch states go
 * through formatFiltersState, which packs the title and values into strings of about 100 counted
 * symbols, while a slider state becomes one string. All results are joined into one list in input
 * order.
 */
package com.torletor.platform.catalog.filters.mvi.middleware

import com.torletor.platform.cart.entity.filters.GoodsPropertyValue
import com.torletor.platform.catalog.filters.mvi.FilterState

fun formatFilters(filtersStates: List<FilterState>): List<String> {
    val formattedFilters = mutableListOf<String>()

    // Filters with no selected values add no string at all.
    filtersStates.forEach { filterState ->
        if (filterState.propertyValues.isEmpty()) return@forEach

        val result = when (filterState) {
            is FilterState.ChipsState -> formatChipsState(filterState = filterState)
            is FilterState.SwitchState -> formatSwitchState(filterState = filterState)
            is FilterState.SliderState -> formatSliderState(filterState = filterState)
        }
        formattedFilters.addAll(result)
    }

    return formattedFilters
}

fun formatChipsState(filterState: FilterState.ChipsState): List<String> =
    filterState.formatFiltersState(
        appendFunction = { sb, propertyValue -> sb.append(propertyValue.value) },
        propertyValueExtension = { it.value?.length ?: 0 },
    )

fun formatSwitchState(filterState: FilterState.SwitchState): List<String> =
    filterState.formatFiltersState(
        appendFunction = { sb, _ -> sb.append("Да") },
        propertyValueExtension = { 2 },
    )

fun formatSliderState(filterState: FilterState.SliderState): List<String> {
    val title = filterState.title
    val propertyValues = filterState.propertyValues

    // Only the first and last selected values are shown, as the range ends; with one value it
    // appears twice.
    return listOf("$title:${propertyValues.first().value}, ${propertyValues.last().value}")
}

/**
 * Splits the title and the property values into chunks of at most 100 symbols.
 */
fun FilterState.formatFiltersState(
    appendFunction: (sb: StringBuilder, goodsPropertyValue: GoodsPropertyValue) -> Unit,
    propertyValueExtension: (goodsPropertyValue: GoodsPropertyValue) -> Int,
): List<String> {
    val filters = mutableListOf<String>()

    // Only the first chunk starts with the title and colon; later chunks start straight with a
    // value.
    val title = "$title:"
    var symbolsCount = title.length
    val sb = StringBuilder(title)

    // Ends the current chunk, dropping a trailing ", ", and starts the next count with the value
    // that did not fit.
    fun finishChunk(propertyValue: GoodsPropertyValue, separator: String) {
        val result = sb.toString()
        filters.add(
            if (result.substring(result.length - 2) == ", ") result.dropLast(2) else result
        )
        sb.clear()
        symbolsCount = propertyValueExtension(propertyValue) + separator.length
    }

    propertyValues.forEachIndexed { i, propertyValue ->
        val isLast = i == propertyValues.size - 1
        val separator = if (!isLast) ", " else ""
        // Counts use the extension's length, not the appended text. Example: "Size:" (5) with
        // values of length 40, 40, 30 gives 47, 89, 119; 119 exceeds 100, so "Size:v1, v2" ends
        // and v3 starts a new chunk.
        symbolsCount += propertyValueExtension(propertyValue) + separator.length
        if (symbolsCount > 100) finishChunk(propertyValue, separator)
        appendFunction(sb, propertyValue)
        sb.append(separator)
        if (isLast) finishChunk(propertyValue, separator)
    }

    return filters
}
