/*
 * Immutable value holding the header's title, category list with selected index, filter and
 * sorting state, and search-icon flag.
 */
package ru.lorrator.core.view.decoration.compose

data class GoodsViewItem(
    val headerTitle: String,
    val selectedCategoryIndex: Int,
    val categories: List<String>,
    val filterIsSelected: Boolean,
    val propertyIsEmpty: Boolean,
    val sortingStateId: Int,
    val numberOfSelectedFilters: Int,
    val isShowSearchIcon: Boolean
)
