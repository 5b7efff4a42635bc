/*
 * Turns each catalog level into its one-digit string; the exhaustive when needs a new branch for
 * any added level.
 */
package com.torletor.platform.catalog.analytics.additional

fun CatalogLevel.toLONaming() = when (this) {
    CatalogLevel.FIRST -> "1"
    CatalogLevel.SECOND -> "2"
    CatalogLevel.THIRD -> "3"
}
