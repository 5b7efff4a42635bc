/*
 * Enumerates where a scan starts: two catalog levels, listing, main page.
 */
package com.torletor.platform.catalog.analytics.additional;

public enum ScanSource {
    CATALOG_LEVEL_1,
    CATALOG_LEVEL_2,
    LISTING,
    MAIN_PAGE
}
