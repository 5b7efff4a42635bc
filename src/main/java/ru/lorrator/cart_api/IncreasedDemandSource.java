/*
 * Enumerates where increased demand applies: CART, CHECKOUT or ANYWHERE.
 */
package ru.lorrator.cart_api;

public enum IncreasedDemandSource {
    CART,
    CHECKOUT,
    ANYWHERE
}
