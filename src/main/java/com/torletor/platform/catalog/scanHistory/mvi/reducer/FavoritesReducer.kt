/*
 * Routes favorites effects. OnClick leaves the state as it is, OnResult is handled by
 * reduceResult, and AnimationEnded rewrites the item with the given flag.
 */
package com.torletor.platform.catalog.scanHistory.mvi.reducer

import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryEffect
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryState

internal class FavoritesReducer : (ScanHistoryEffect.Favorites, ScanHistoryState) -> ScanHistoryState {

    override operator fun invoke(
        effect: ScanHistoryEffect.Favorites,
        state: ScanHistoryState
    ): ScanHistoryState {
        return when (effect) {
            is ScanHistoryEffect.Favorites.OnClick -> {
                state
            }

            is ScanHistoryEffect.Favorites.OnResult -> {
                reduceResult(effect, state)
            }

            is ScanHistoryEffect.Favorites.AnimationEnded -> {
                // needAnimation false clears the animation flag that an Accepted result turned on,
                // while keeping the inFavorites value from the effect.
                reduceFavorites(
                    goodsId = effect.goodsId,
                    inFavorites = effect.inFavorites,
                    state = state,
                    needAnimation = false
                )
            }
        }
    }
}
