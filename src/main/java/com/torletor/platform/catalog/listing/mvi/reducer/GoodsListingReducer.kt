/*
 * Top-level reducer for the goods listing, plus the starting state. Each effect is either handled
 * inline with copy or passed to one of the sub-reducers, which are created once per instance.
 * Effects that only trigger work elsewhere come back unchanged. Several effects clear fields that
 * other effects set, such as snackbarType and commonError.
 */
package com.torletor.platform.catalog.listing.mvi.reducer

import com.torletor.platform.cart.entity.filters.SortType
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.view.state.LifecycleState
import java.util.UUID

/**
 * The arguments are used only to build chipsReducer. initialState takes them separately.
 */
internal class GoodsListingReducer(arguments: GoodsListingArguments) :
    (GoodsListingEffect, GoodsListingState) -> GoodsListingState {

    /**
     * The only sub-reducer that needs the navigation arguments.
     */
    val chipsReducer: GoodsListingChipsReducer = GoodsListingChipsReducer(arguments)
    val itemsReducer: GoodsListingItemsReducer = GoodsListingItemsReducer()
    val cartItemReducer: CartItemReducer = CartItemReducer()
    val cartItemNotifyReducer: CartItemNotifyReducer = CartItemNotifyReducer()
    val favoritesReducer: FavoritesReducer = FavoritesReducer()
    val stampsReducer: StampsReducer = StampsReducer()

    /**
     * The when has no else branch, so every effect type needs its own branch. ClearFilters
     * unselects every filter value, drops filterSettings and raises the same first-page flags as
     * applying filters. A null filtersValues stays null.
     */
    override fun invoke(effect: GoodsListingEffect, state: GoodsListingState): GoodsListingState =
        when (effect) {
            is GoodsListingEffect.SnackbarShown -> state.copy(snackbarType = null)
            is GoodsListingEffect.ScreenOpened -> state
            is GoodsListingEffect.Navigation -> state
            is GoodsListingEffect.OnErrorButtonClicked -> state
            is GoodsListingEffect.StartGoodsOperation -> state
            is GoodsListingEffect.RestartRequestEnded -> state.copy(commonError = null)
            is GoodsListingEffect.AuthStatusChanged -> state.copy(isAuthorized = effect.isAuthorized)
            is GoodsListingEffect.OnLifecycleChanged -> state.copy(lifecycleState = effect.lifecycleState)
            is GoodsListingEffect.Items -> itemsReducer.invoke(effect, state)
            is GoodsListingEffect.Chips -> chipsReducer.invoke(effect, state)
            is GoodsListingEffect.BottomSheet.State -> state.copy(isShowBottomSheet = effect.isShow)
            is GoodsListingEffect.GoodsOperationResult -> cartItemReducer.invoke(effect, state)
            is GoodsListingEffect.CartItemNotify -> cartItemNotifyReducer.invoke(effect, state)
            is GoodsListingEffect.Favorites -> favoritesReducer.invoke(effect, state)
            is GoodsListingEffect.Stamps -> stampsReducer.invoke(effect, state)
            is GoodsListingEffect.AvailableStampsLoaded -> state.copy(
                stampsState = state.stampsState.copy(
                    availableStamps = effect.availableStamps
                )
            )
            is GoodsListingEffect.ClearFilters -> state.copy(
                filtersState = state.filtersState.copy(
                    filtersValues = state.filtersState.filtersValues?.map { filter ->
                        filter.copy(
                            selected = false
                        )
                    }
                ),
                goodsItemsState = state.goodsItemsState.copy(
                    isFirstPageLoading = true,
                    isNextPageHasAlreadyBeenRequested = false,
                    filterSettings = null
                )
            )
        }

    companion object {

        /**
         * Each call makes a fresh random UUID string for the state. The goods part takes parentId,
         * goodsIds, exclusive, trend and novelty from the arguments. Sorting starts at
         * SortType.INITIAL, stamps start from StampsReducer.initialState(), and the lifecycle
         * starts at NOT_CREATED.
         */
        fun initialState(arguments: GoodsListingArguments): GoodsListingState =
            GoodsListingState(
                UUID.randomUUID().toString(),
                GoodsListingState.ChipsState(true, true, false, null, null, null),
                GoodsListingState.StampsState(0, StampsReducer.initialState()),
                GoodsListingState.GoodsItemsState(
                    arguments.parentId,
                    arguments.goodsIds,
                    arguments.exclusive,
                    arguments.trend,
                    arguments.novelty,
                    true,
                    true,
                    false,
                    null,
                    null,
                    null,
                    emptyMap(),
                    0,
                    0,
                    null,
                    false
                ),
                GoodsListingState.FiltersState(null, null),
                GoodsListingState.SortingState(true, SortType.INITIAL),
                null,
                null,
                null,
                false,
                LifecycleState.NOT_CREATED,
                ""
            )
    }
}
