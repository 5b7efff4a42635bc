/*
 * Holds the callback for retrying a failed next-page load.
 */
package com.torletor.platform.listing.android

class ItemsListeners(
    val onNextPageErrorClick: () -> Unit,
)
