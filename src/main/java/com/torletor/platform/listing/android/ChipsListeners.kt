/*
 * Holds the single callback that receives a ChipsViewState.ChipsItem.
 */
package com.torletor.platform.listing.android

class ChipsListeners(
    val onChipsSelect: (chip: ChipsViewState.ChipsItem) -> Unit,
)
