/*
 * Callbacks for selecting or resetting categories by id, and for search, sort, filter and
 * back-press actions.
 */
package ru.lorrator.core.view.decoration.compose;

public interface GoodsViewListeners {

    void onCategorySelectListener(String selectedCategoryId);

    void onResetCategoriesListener(String selectedCategoryId);

    void onSearchClickListener();

    void onSortClickListener();

    void onFilterClickListener();

    void onBackPressedListener();
}
