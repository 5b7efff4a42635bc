/*
 * Callbacks for a search query string and a close-view click.
 */
package ru.lorrator.core.view.decoration.compose;

public interface CheckboxFiltersSearchViewListeners {
    void onSearchQueryListener(String filter);

    void onCloseViewClickListener();
}
