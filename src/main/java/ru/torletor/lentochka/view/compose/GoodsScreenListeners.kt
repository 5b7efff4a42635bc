package ru.torletor.lentochka.view.compose

import ru.torletor.lentochka.presentation.goodslist.commonFiltersViewModel.CommonFiltersViewModel

/**
 * Events of the goods list body that [GoodsScreen] hands to its fragment.
 */
interface GoodsScreenListeners {
    fun onSelectedSortingClickListener(value: Int)
    fun onApplyFiltersListener()
}

/**
 * Events of the goods list title (back, subcategory chips, sorting/filter sheets, search).
 */
interface GoodsScreenTitleListeners {
    fun onBackPressedClickListener()
    fun onHeaderSubCategorySelectClickListener(targetSubCategory: String)
    fun onResetHeaderSubCategoriesClickListener(targetSubCategory: String)
    fun onSwitchSheetClickListener(bottomSheet: CommonFiltersViewModel.BottomSheetScreen)
    fun onSearchClickListener()
}
