/*
 * Holds the state ChipsRow reads: loading and selecting flags, plus the ordered chips, each with
 * an id used as its position-map key.
 */
package com.torletor.platform.listing.android

import com.torletor.uikit.components.ChipsData

class ChipsViewState(
    val isChipsVisible: Boolean,
    val isChipsLoading: Boolean,
    val chipsItems: List<ChipsItem>,
    val chipsSelectingInProcess: Boolean
) {
    class ChipsItem(
        val chipsId: String,
        val chips: ChipsData
    )
}
