/*
 * Callbacks for switching the sheet and for a close-view click.
 */
package ru.lorrator.core.view.decoration.compose;

public interface CheckboxFiltersTitleViewListeners {
    void onSwitchSheetListener();

    void onCloseViewClickListener();
}
