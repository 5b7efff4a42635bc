/*
 * Enumerates the entry points for search used in analytics.
 */
package com.torletor.platform.catalog.analytics.additional;

public enum SearchSource {
    NAV_BAR,
    TAB_BAR,
    MAIN_PAGE,
    DEEP_LINK
}
