/*
 * Applies stamp-related effects to the scan-history state, chiefly to prepare the bottom sheet for
 * adding a goods item with stamps. Showing the dialog finds the goods among the loaded items,
 * sorts its chip prices and preselects a tab. Later effects move the selection or raise a
 * not-enough-stamps snackbar.
 */
package com.torletor.platform.catalog.scanHistory.mvi.reducer

import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryEffect
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryState
import com.torletor.platform.goods.entity.Goods

class StampsReducer : (ScanHistoryEffect.Stamps, ScanHistoryState) -> ScanHistoryState {
    override fun invoke(
        effect: ScanHistoryEffect.Stamps,
        state: ScanHistoryState
    ): ScanHistoryState {
        return when (effect) {
            is ScanHistoryEffect.Stamps.ShowAddWithStampsDialog -> state.copy(
                stampsState = state.stampsState.copy(
                    stampsBottomSheetState = state.stampsState.stampsBottomSheetState.let {
                        // If items are not loaded or no item has the effect's goods id, the list
                        // is empty. sortedBy keeps equal prices in their original order.
                        val sortedChipsPrices: List<Goods.GoodsPromoChipsPrice> =
                            state.goodsItemsState.items?.firstOrNull { it.goods.id == effect.goodsId }
                                ?.goods?.promoChipsPrices?.sortedBy { it.price }
                                .orEmpty()
                        // First affordable price, or one past the last when none is affordable
                        val selectedChipsPriceIndex = sortedChipsPrices.indexOfFirst {
                            // Example: if the sorted chips are 50, 30, 10 and 20 stamps are
                            // available, the index is 2. If only 5 are available, nothing matches
                            // and the index becomes 3. An empty list gives 0.
                            it.chips <= state.stampsState.availableStamps
                        }.takeIf { it != -1 } ?: sortedChipsPrices.size
                        // Copies the previous sheet state, so only these three fields change.
                        it.copy(
                            selectedGoodsId = effect.goodsId,
                            sortedStamps = sortedChipsPrices,
                            selectedTabIndex = selectedChipsPriceIndex
                        )
                    }
                )
            )
            is ScanHistoryEffect.Stamps.StampsSelected -> state.copy(
                stampsState = state.stampsState.copy(
                    stampsBottomSheetState = state.stampsState.stampsBottomSheetState.copy(
                        selectedTabIndex = effect.index
                    )
                )
            )
            // The snackbar stays set until ScanHistoryReducer handles SnackbarShown.
            ScanHistoryEffect.Stamps.StartGoodsOperationStampsError -> state.copy(
                snackbarType = ScanHistoryState.SnackbarType.Chips.NotEnough
            )
            is ScanHistoryEffect.Stamps.StartGoodsOperationWithStampsCheck,
            is ScanHistoryEffect.Stamps.SelectStamps -> state
        }
    }

    companion object {
        /**
         * Starts with tab index -1. The dialog branch never produces that value, because it maps a
         * missing match to the list size.
         */
        fun initialState(): ScanHistoryState.StampsBottomSheetState =
            ScanHistoryState.StampsBottomSheetState(
                selectedGoodsId = null,
                sortedStamps = emptyList(),
                selectedTabIndex = -1
            )
    }
}
