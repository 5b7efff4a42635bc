/*
 * Two-value enum telling smartphone screens apart from tablet screens.
 */
package ru.torletor.for_customers.online_store.base;

public enum ScreenType {
    SMARTPHONE,
    TABLET
}
