/*
 * Immutable data the scan history screen renders, built by the state mapper; in the bottom sheet
 * state, goodsId is empty without a selected id, titleText when the selected goods is absent.
 */
package com.torletor.platform.catalog.scanHistory

import com.torletor.platform.goods.android.StampsTabItem
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.platform.listing.android.SnackbarViewState

/**
 * State для обработки данных вьюхи.
 */
data class ScanHistoryViewState(
    val listingViewState: ListingViewState,
    val snackbarViewState: SnackbarViewState,
    val stampsBottomSheetViewState: StampsBottomSheetViewState,
) {
    data class StampsBottomSheetViewState(
        val isShow: Boolean,
        val goodsId: String,
        val titleText: String,
        val stamps: List<StampsTabItem>,
        val selectedIndex: Int,
    )
}
