/*
 * Turns stamp-related search effects into a new search state, mostly by rebuilding the stamps
 * bottom-sheet state through nested copies. Opening the add-with-stamps dialog finds the goods
 * item, sorts its promo chip prices by price and preselects a tier. Choosing a tab afterwards only
 * moves the selected index. A stamps error sets a snackbar. SelectStamps and
 * StartGoodsOperationWithStampsCheck return the state unchanged.
 */
package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState

internal class StampsReducer : (GoodsSearchEffect.Stamps, GoodsSearchState) -> GoodsSearchState {
    override fun invoke(effect: GoodsSearchEffect.Stamps, state: GoodsSearchState) =
        when (effect) {
            is GoodsSearchEffect.Stamps.SelectStamps,
            is GoodsSearchEffect.Stamps.StartGoodsOperationWithStampsCheck -> state

            is GoodsSearchEffect.Stamps.StampsSelected ->
                state.copy(
                    stampsState = state.stampsState.copy(
                        stampsBottomSheetState = state.stampsState.stampsBottomSheetState.copy(
                            selectedTabIndex = effect.index
                        )
                    )
                )

            is GoodsSearchEffect.Stamps.ShowAddWithStampsDialog -> {
                // If items is null or no item has this goods id, item is null and prices becomes
                // an empty list.
                val item = state.goodsItemsState.items?.firstOrNull { it.goods.id == effect.goodsId }
                val prices = item?.goods?.promoChipsPrices
                    ?.sortedBy { it.price }
                    .orEmpty()

                // Picks the first tier in price order whose chip cost fits the available stamps,
                // which need not be the tier with the fewest chips.
                val firstAvailableIndex = prices.indexOfFirst {
                    it.chips <= state.stampsState.availableStamps
                }

                // Example: sorted tiers costing 10, 5 and 3 chips with 4 stamps available give
                // index 2. With 2 stamps no tier fits, so the index is 3, one past the last tier.
                // Empty prices give 0.
                val index = if (firstAvailableIndex != -1) {
                    firstAvailableIndex
                } else {
                    prices.lastIndex + 1
                }

                state.copy(
                    stampsState = state.stampsState.copy(
                        stampsBottomSheetState = state.stampsState.stampsBottomSheetState.copy(
                            sortedStamps = prices,
                            selectedTabIndex = index,
                            selectedGoodsId = effect.goodsId,
                        )
                    )
                )
            }
            // Only the snackbar changes; the bottom-sheet selection stays as it was.
            GoodsSearchEffect.Stamps.StartGoodsOperationStampsError -> state.copy(
                snackbarType = GoodsSearchState.SnackbarType.Stamps.NotEnough
            )
        }

    /**
     * Before any dialog opens, selectedTabIndex is -1 and selectedGoodsId is null. Opening the
     * dialog never sets -1.
     */
    companion object {
        fun initialState() = GoodsSearchState.StampsBottomSheetState(
            selectedGoodsId = null,
            sortedStamps = emptyList(),
            selectedTabIndex = -1,
        )
    }
}
