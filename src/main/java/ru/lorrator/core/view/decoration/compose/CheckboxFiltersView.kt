/*
 * Holds one checkbox filter group: its id, title, and the property values offered as options.
 */
package ru.lorrator.core.view.decoration.compose

import java.util.ArrayList
import ru.lorrator.core.view.compose.filters.PropertyValue

data class CheckboxFiltersView(
    val id: String,
    val title: String,
    val propertyValueList: ArrayList<PropertyValue>
)
