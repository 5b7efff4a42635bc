/*
 * Turns a favorites result into changes to the item list. reduceResult maps each result kind to an
 * inFavorites value and an animation flag. reduceFavorites then rewrites the matching items.
 * Accepted sets the flag ahead of confirmation and asks for the animation. Success sets it without
 * animation. Fail restores the previous value and adds an error snackbar.
 */
@file:JvmName("FavoritesReducerKt")

package com.torletor.platform.catalog.scanHistory.mvi.reducer

import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryEffect
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryState
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.OperationType

/**
 * inFavorites is derived from the operation type: ADD gives true and any other type gives false,
 * with the opposite used on Fail.
 */
internal fun reduceResult(
    result: ScanHistoryEffect.Favorites.OnResult,
    state: ScanHistoryState
) = with(result.favoritesResult) {
    when (this) {
        is FavoritesResult.Accepted -> {
            reduceFavorites(
                goodsId = goodsId,
                inFavorites = type == OperationType.ADD,
                state = state,
                needAnimation = true
            )
        }

        is FavoritesResult.Success -> {
            reduceFavorites(
                goodsId = goodsId,
                inFavorites = type == OperationType.ADD,
                state = state,
                needAnimation = false
            )
        }

        is FavoritesResult.Fail -> {
            // The operation failed, so the favorites flag goes back to its previous value
            reduceFavorites(
                goodsId = goodsId,
                inFavorites = type != OperationType.ADD,
                state = state,
                needAnimation = false
            ).copy(
                snackbarType = ScanHistoryState.SnackbarType.Error(error)
            )
        }
    }
}

/**
 * Returns the state unchanged when items is null. Otherwise it copies the list, updates every item
 * whose goods id equals goodsId and keeps the others as they are. If no id matches, the result is
 * a copy with an equal list.
 */
internal fun reduceFavorites(
    goodsId: String,
    inFavorites: Boolean,
    state: ScanHistoryState,
    needAnimation: Boolean
): ScanHistoryState = state.goodsItemsState.items?.let {
    state.copy(
        goodsItemsState = state.goodsItemsState.copy(
            items = it.map { goodsWithAnimation ->
                goodsWithAnimation.takeIf {
                    goodsWithAnimation.goods.id == goodsId
                }?.copy(
                    favoritesAnimationRequired = needAnimation,
                    goods = goodsWithAnimation.goods.copy(
                        inFavorites = inFavorites
                    )
                ) ?: goodsWithAnimation
            }
        ),
    )
} ?: state
