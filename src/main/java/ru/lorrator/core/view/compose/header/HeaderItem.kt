/*
 * Holds the state the header shows: toolbar title, categories, the selected category, and flags.
 */
package ru.lorrator.core.view.compose.header

data class HeaderItem(
    val title: String,
    val categories: List<String>,
    val selectedCategoryIndex: Int,
    val filterIsSelected: Boolean,
    val propertyIsEmpty: Boolean,
    val isShowSearchIcon: Boolean,
)
