/*
 * Holds one filter value's id, display text and selected state.
 */
package ru.lorrator.core.view.compose.filters

data class PropertyValue(
    val id: String,
    val value: String,
    val selected: Boolean
)
