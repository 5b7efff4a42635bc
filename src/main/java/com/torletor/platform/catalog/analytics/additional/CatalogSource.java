/*
 * Enumerates the app places a catalog analytics event is attributed to.
 */
package com.torletor.platform.catalog.analytics.additional;

public enum CatalogSource {
    TAB_BAR,
    CATALOG,
    CART,
    SEARCH,
    FAVORITES,
    PREVIOUS_ORDERS,
    DEEPLINK,
    POPUP_DELETE_LAST_ITEM
}
