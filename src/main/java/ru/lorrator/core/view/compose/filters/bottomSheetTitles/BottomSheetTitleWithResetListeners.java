/*
 * Callbacks for a sheet title's reset click and close click.
 */
package ru.lorrator.core.view.compose.filters.bottomSheetTitles;

public interface BottomSheetTitleWithResetListeners {
    void onResetClickListener();
    void onCloseClickListener();
}
