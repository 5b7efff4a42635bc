/*
 * Enumerates how a searched item was chosen: text, history, list, suggestion, deep link.
 */
package com.torletor.platform.catalog.analytics.additional;

public enum SearchForItemMethod {
    TEXT,
    HISTORY,
    LIST,
    SUGGEST,
    DEEP_LINK
}
