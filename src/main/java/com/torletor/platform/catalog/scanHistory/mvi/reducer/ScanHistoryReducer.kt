/*
 * Folds each screen effect into the next scan-history state: the effect's subtype picks either a
 * dedicated sub-reducer or an inline copy of the state. The companion builds the starting state
 * and takes the stamps bottom-sheet defaults from StampsReducer.
 */
package com.torletor.platform.catalog.scanHistory.mvi.reducer

import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryEffect
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryState
import com.torletor.platform.view.state.LifecycleState
import java.util.UUID

/**
 * Implements the function type, so callers invoke an instance directly as reducer(effect, state).
 */
class ScanHistoryReducer : (ScanHistoryEffect, ScanHistoryState) -> ScanHistoryState {

    /**
     * Each sub-reducer is built once per ScanHistoryReducer and reused for every matching effect.
     */
    private val navigateReducer = NavigateReducer()
    private val cartItemReducer = CartItemReducer()
    private val cartItemNotifyReducer = CartItemNotifyReducer()
    private val favoritesReducer = FavoritesReducer()
    private val itemsReducer = ItemsReducer()
    private val stampsReducer = StampsReducer()

    override fun invoke(effect: ScanHistoryEffect, state: ScanHistoryState): ScanHistoryState {
        // The when has no else branch, so a new effect subtype needs a branch here before the code
        // compiles.
        return when (effect) {
            is ScanHistoryEffect.Navigate -> navigateReducer(effect, state)
            is ScanHistoryEffect.GoodsOperationResult -> cartItemReducer(effect, state)
            is ScanHistoryEffect.CartItemNotify -> cartItemNotifyReducer(effect, state)
            is ScanHistoryEffect.Favorites -> favoritesReducer(effect, state)
            is ScanHistoryEffect.AvailableStampsLoaded -> state.copy(
                stampsState = state.stampsState.copy(
                    availableStamps = effect.availableStamps
                )
            )
            is ScanHistoryEffect.Items -> itemsReducer(effect, state)
            is ScanHistoryEffect.BottomSheet.State -> state.copy(isShowBottomSheet = effect.isShow)
            is ScanHistoryEffect.Stamps -> stampsReducer(effect, state)
            // Resets snackbarType to null so a snackbar set by an earlier effect is not carried
            // into later states.
            ScanHistoryEffect.SnackbarShown -> state.copy(snackbarType = null)
            // Only the initial-loading flag is raised; items and the other loading fields keep
            // their values.
            ScanHistoryEffect.OnErrorButtonClicked -> state.copy(
                goodsItemsState = state.goodsItemsState.copy(
                    isInitLoading = true
                )
            )
            is ScanHistoryEffect.AuthStatusChanged -> state.copy(
                isAuthorized = effect.isAuthorized
            )
            is ScanHistoryEffect.StartGoodsOperation -> state
        }
    }

    companion object {
        /**
         * Each call yields a fresh random id string. Positional and named arguments are mixed, so
         * the positional ones must stay in constructor order. Items start as null, both loading
         * flags start true and available stamps start at 0.
         */
        fun initialState(): ScanHistoryState = ScanHistoryState(
            UUID.randomUUID().toString(),
            false,
            isAuthorized = null,
            goodsItemsState = ScanHistoryState.GoodsItemsState(
                categoryId = null,
                isInitLoading = true,
                isLoading = true,
                items = null,
                localGoods = emptyMap(),
                updatedSyncedGoods = null,
                needScrollItemsToTop = false
            ),
            stampsState = ScanHistoryState.StampsState(
                availableStamps = 0,
                stampsBottomSheetState = StampsReducer.initialState()
            ),
            snackbarType = null,
            null,
            isShowBottomSheet = false,
            LifecycleState.NOT_CREATED
        )
    }
}
