/*
 * Single-method callback: addToCart takes no arguments and returns nothing.
 */
package ru.torletor.lentochka.presentation.goodslist.listing;

public interface AddToCartListener {
    void addToCart();
}
