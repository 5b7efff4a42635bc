package ru.lorrator.core.view.compose.filters.items

import ru.lorrator.core.view.compose.filters.PropertyValue

/**
 * A filter property whose values are picked with checkboxes.
 */
data class CheckBoxPropertyItem(
    val title: String,
    val goodsPropertiesValues: List<PropertyValue>,
)
