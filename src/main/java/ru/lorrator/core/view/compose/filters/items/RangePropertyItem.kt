/*
 * Immutable data holder for a titled value range, with an id and its minimum and maximum bounds.
 */
package ru.lorrator.core.view.compose.filters.items

data class RangePropertyItem(
    val id: String,
    val title: String,
    val minValue: Float,
    val maxValue: Float,
)
