/*
 * Holds the values the goods listing screen renders, with the stamps bottom sheet as a nested view
 * state. Both are plain classes with hand-written equals, hashCode and toString that cover every
 * constructor property. This gives the value semantics a data class would have, but without copy
 * or component functions. Equality of the nested view states in turn rests on their own equals.
 */
package com.torletor.platform.catalog.listing.viewstate

import com.torletor.platform.goods.android.StampsTabItem
import com.torletor.platform.listing.android.BottomFloatingButtonsViewState
import com.torletor.platform.listing.android.ChipsViewState
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.platform.listing.android.SnackbarViewState

class GoodsListingViewState(
    val appBarText: String,
    val isLoading: Boolean,
    val listingViewState: ListingViewState,
    val chipsViewState: ChipsViewState,
    val bottomFloatingButtonsViewState: BottomFloatingButtonsViewState,
    val snackbarViewState: SnackbarViewState,
    val stampsBottomSheetViewState: StampsBottomSheetViewState,
) {
    class StampsBottomSheetViewState(
        val isShow: Boolean,
        val goodsId: String,
        val titleText: String,
        val stamps: List<StampsTabItem>,
        val selectedIndex: Int
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StampsBottomSheetViewState) return false

            if (isShow != other.isShow) return false
            if (goodsId != other.goodsId) return false
            if (titleText != other.titleText) return false
            // List equality compares items one by one in order, so this check depends on
            // StampsTabItem's equals.
            if (stamps != other.stamps) return false
            if (selectedIndex != other.selectedIndex) return false

            return true
        }

        override fun hashCode(): Int {
            // Example: isShow true starts the result at 1. Each later field then folds in as 31
            // times the running value plus its hash, and selectedIndex is added as it is.
            var result = if (isShow) 1 else 0
            result = 31 * result + goodsId.hashCode()
            result = 31 * result + titleText.hashCode()
            result = 31 * result + stamps.hashCode()
            result = 31 * result + selectedIndex
            return result
        }

        override fun toString(): String {
            return "StampsBottomSheetViewState(isShow=$isShow, goodsId=$goodsId, titleText=$titleText, stamps=$stamps, selectedIndex=$selectedIndex)"
        }
    }


    /**
     * Checks the fields in declaration order and stops at the first difference. The last
     * comparison delegates to the bottom sheet view state's equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoodsListingViewState) return false

        if (appBarText != other.appBarText) return false
        if (isLoading != other.isLoading) return false
        if (listingViewState != other.listingViewState) return false
        if (chipsViewState != other.chipsViewState) return false
        if (bottomFloatingButtonsViewState != other.bottomFloatingButtonsViewState) return false
        if (snackbarViewState != other.snackbarViewState) return false
        return stampsBottomSheetViewState == other.stampsBottomSheetViewState
    }

    /**
     * Uses the same seven fields as equals, so equal view states hash alike as long as each
     * field's hashCode agrees with its equals.
     */
    override fun hashCode(): Int {
        var result = appBarText.hashCode()
        result = 31 * result + (if (isLoading) 1 else 0)
        result = 31 * result + listingViewState.hashCode()
        result = 31 * result + chipsViewState.hashCode()
        result = 31 * result + bottomFloatingButtonsViewState.hashCode()
        result = 31 * result + snackbarViewState.hashCode()
        result = 31 * result + stampsBottomSheetViewState.hashCode()
        return result
    }

    /**
     * Prints every property by name, and the nested view states print through their own toString.
     */
    override fun toString(): String {
        return "GoodsListingViewState(appBarText=$appBarText, isLoading=$isLoading, listingViewState=$listingViewState, chipsViewState=$chipsViewState, bottomFloatingButtonsViewState=$bottomFloatingButtonsViewState, snackbarViewState=$snackbarViewState, stampsBottomSheetViewState=$stampsBottomSheetViewState)"
    }
}
