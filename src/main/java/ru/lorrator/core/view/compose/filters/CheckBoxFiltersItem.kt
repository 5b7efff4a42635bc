/*
 * Describes one checkbox row in CheckBoxFiltersLayout: id, label and checked state.
 */
package ru.lorrator.core.view.compose.filters

data class CheckBoxFiltersItem(
    val id: String,
    val value: String,
    val selected: Boolean,
)
