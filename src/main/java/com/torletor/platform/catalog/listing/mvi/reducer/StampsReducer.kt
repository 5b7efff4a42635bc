/*
 * Maps each stamps effect to a new listing state, using nested copies down to the bottom sheet
 * state. The add dialog effect stores the goods' chip prices sorted by price and preselects the
 * first one the available stamps cover. A later tab choice overwrites that index.
 */
package com.torletor.platform.catalog.listing.mvi.reducer

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.entity.Goods

internal class StampsReducer : (GoodsListingEffect.Stamps, GoodsListingState) -> GoodsListingState {

    override fun invoke(
        effect: GoodsListingEffect.Stamps,
        state: GoodsListingState
    ): GoodsListingState = when (effect) {
        is GoodsListingEffect.Stamps.SelectStamps,
        is GoodsListingEffect.Stamps.StartGoodsOperationWithStampsCheck -> {
            // Returned as the same instance, so these two effects leave the state exactly as it
            // was.
            state
        }

        is GoodsListingEffect.Stamps.StampsSelected -> {
            state.copy(
                stampsState = state.stampsState.copy(
                    stampsBottomSheetState = state.stampsState.stampsBottomSheetState.copy(
                        selectedTabIndex = effect.index
                    )
                )
            )
        }

        is GoodsListingEffect.Stamps.ShowAddWithStampsDialog -> {
            // A null item list, an unknown goods id or null prices all lead to an empty list here.
            val prices = state.goodsItemsState.items
                ?.find { it.goods.id == effect.goodsId }
                ?.goods
                ?.promoChipsPrices
                ?.sortedBy { it.price }
                .orEmpty()

            // Example: with chips [5, 10] and 7 stamps the index is 0. With 3 stamps it is 2, and
            // an empty list gives 0.
            val selectedIndex = prices.indexOfFirst { it.chips <= state.stampsState.availableStamps }

            state.copy(
                stampsState = state.stampsState.copy(
                    stampsBottomSheetState = state.stampsState.stampsBottomSheetState.copy(
                        selectedGoodsId = effect.goodsId,
                        sortedStamps = prices,
                        // When no price is affordable, the index points past the last item
                        selectedTabIndex = if (selectedIndex == -1) prices.lastIndex + 1 else selectedIndex
                    )
                ),
            )
        }

        GoodsListingEffect.Stamps.StartGoodsOperationStampsError -> {
            state.copy(snackbarType = GoodsListingState.SnackbarType.Stamps.NotEnough)
        }
    }

    companion object {
        /**
         * Starts at -1, unlike the past-the-end index the dialog effect uses when no price is
         * affordable.
         */
        fun initialState() = GoodsListingState.StampsBottomSheetState(
            selectedGoodsId = null,
            sortedStamps = emptyList(),
            selectedTabIndex = -1,
        )
    }

}
