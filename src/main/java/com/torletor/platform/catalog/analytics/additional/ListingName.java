/*
 * Enumerates the kinds of goods listing an analytics event can name.
 */
package com.torletor.platform.catalog.analytics.additional;

public enum ListingName {
    CATALOG,
    SEARCH,
    TREND,
    EXCLUSIVE_GOODS,
    NEW,
    OFFER,
    DEEPLINK,
    SCAN_HISTORY,
    BEST_PRICE
}
