/*
 * Describes a titled group of property values and checks whether the selected values are listed
 * first.
 */
package ru.lorrator.core.view.compose.filters.items

import ru.lorrator.core.view.compose.filters.PropertyValue

data class ChipPropertyItem(
    val title: String,
    val propertyValueList: ArrayList<PropertyValue>
) {
    /**
     * True only when at least one value is selected and no selected value comes after an
     * unselected one. For example, [true, false, true] sorts to [true, true, false] and differs at
     * index 1, so the result is false.
     */
    fun valueListIsOrderingBySelected(): Boolean {
        if (propertyValueList.none { it.selected }) {
            return false
        } else {
            val newList = propertyValueList.sortedByDescending { it.selected }

            //check equality
            for (i in propertyValueList.indices) {
                if (propertyValueList[i].selected != newList[i].selected) return false
            }
        }
        return true
    }
}
