/*
 * Callbacks for plus and minus clicks that increase or decrease a value.
 */
package ru.lorrator.core.view.compose.listing.counterButton;

public interface PlusMinusViewListeners {

    void onIncreaseValueListener();

    void onDecreaseValueListener();

}
