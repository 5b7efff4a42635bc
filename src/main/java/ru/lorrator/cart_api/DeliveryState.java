/*
 * Enumerates five delivery states for the cart API, with UNKNOWN among them.
 */
package ru.lorrator.cart_api;

public enum DeliveryState {
    NEED_MORE_FOR_MINIMUM_ORDER,
    DELIVERY_FOR_PRICE,
    INCREASED_DEMAND_DELIVERY,
    FREE_DELIVERY,
    UNKNOWN
}
