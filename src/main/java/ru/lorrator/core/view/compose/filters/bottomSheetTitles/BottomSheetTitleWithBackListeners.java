/*
 * Callbacks for a sheet title's switch-sheet action and close click.
 */
package ru.lorrator.core.view.compose.filters.bottomSheetTitles;

public interface BottomSheetTitleWithBackListeners {
    void onSwitchSheetListener();
    void onCloseClickListener();
}
