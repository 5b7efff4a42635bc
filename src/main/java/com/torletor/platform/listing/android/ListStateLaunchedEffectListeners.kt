/*
 * Holds the two callbacks that the listing's scroll effects invoke.
 */
package com.torletor.platform.listing.android

class ListStateLaunchedEffectListeners(
    val onItemsScrolledToTopProgrammatically: () -> Unit,
    val onItemsScrolledToBottom: () -> Unit
)
