/*
 * Callbacks for a counter button's increase, decrease and whole-view clicks.
 */
package ru.lorrator.core.view.compose.listing.counterButton;

public interface CounterButtonViewListeners {

    void onIncreaseValueListener();

    void onDecreaseValueListener();

    void onViewClickListener();
}
