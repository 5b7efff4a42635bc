/*
 * Callbacks for category selection with an optional reset flag, and for search and back clicks.
 */
package ru.lorrator.core.view.compose.header;

public interface HeaderViewListeners {

    void onCategorySelectListener(String selectedCategoryId, boolean resetSelectedCategories);

    void onSearchClickListener();

    void onBackClickListener();
}
