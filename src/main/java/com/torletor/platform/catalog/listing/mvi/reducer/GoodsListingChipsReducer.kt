package com.torletor.platform.catalog.listing.mvi.reducer

import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState

/**
 * Reducer для эффектов [GoodsListingEffect.Chips].
 */
internal class GoodsListingChipsReducer(
    private val arguments: GoodsListingArguments
) : (GoodsListingEffect.Chips, GoodsListingState) -> GoodsListingState {

    override fun invoke(effect: GoodsListingEffect.Chips, state: GoodsListingState): GoodsListingState {
        return when (effect) {
            // Chips are cleared while loading. RequestError only stops loading, leaving chips null
            // and isInitLoading unchanged.
            GoodsListingEffect.Chips.Request ->
                state.copy(
                    chipsState = state.chipsState.copy(isChipsLoading = true, chips = null)
                )

            is GoodsListingEffect.Chips.Loaded ->
                state.copy(
                    chipsState = state.chipsState.copy(
                        isInitLoading = false,
                        isChipsLoading = false,
                        chipsSelectingInProcess = false,
                        chips = effect.chips
                    )
                )

            is GoodsListingEffect.Chips.RequestError ->
                state.copy(
                    chipsState = state.chipsState.copy(isChipsLoading = false)
                )

            is GoodsListingEffect.Chips.Select ->
                state

            is GoodsListingEffect.Chips.Selected -> {
                // Selecting the chip that is already selected clears selectedId and goes back to
                // arguments.parentId. Any other chip becomes the category. Both cases restart
                // loading and drop a pending next-page load. chipsSelectingInProcess stays true
                // until Loaded resets it.
                val resetSearch = effect.chipsId == state.chipsState.selectedId
                state.copy(
                    chipsState = state.chipsState.copy(
                        chipsSelectingInProcess = true,
                        selectedId = effect.chipsId.takeUnless { resetSearch }
                    ),
                    goodsItemsState = state.goodsItemsState.copy(
                        categoryId = if (resetSearch) arguments.parentId else effect.chipsId,
                        isFirstPageLoading = true,
                        isNextPageHasAlreadyBeenRequested = false
                    )
                )
            }

            is GoodsListingEffect.Chips.CategoryNameLoaded ->
                state.copy(
                    categoryName = effect.categoryName
                )
        }
    }
}
