/*
 * Callbacks for a product item's increase, decrease, preorder, favorite, whole-view and chips
 * clicks.
 */
package ru.lorrator.core.view.compose.listing;

public interface ProductItemListeners {

    void onIncreaseValueListener();

    void onDecreaseValueListener();

    void onPreorderClickListener();

    void onFavoriteClickListener();

    void onViewClickListener();

    void onChipsClick();
}
