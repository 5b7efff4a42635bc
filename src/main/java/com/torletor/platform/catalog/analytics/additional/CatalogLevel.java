/*
 * Names three catalog depths, FIRST to THIRD, for analytics tagging.
 */
package com.torletor.platform.catalog.analytics.additional;

public enum CatalogLevel {
    FIRST,
    SECOND,
    THIRD
}
