/*
 * Turns favorites operation results into updates of the inFavorites flag on listing items.
 * reduceResult maps each result to a target flag and an animation choice, and reduceFavorites
 * rewrites every item whose goods id matches.
 */
@file:JvmName("FavoritesReducerKt")

package com.torletor.platform.catalog.listing.mvi.reducer

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.OperationType

internal fun reduceResult(
    result: GoodsListingEffect.Favorites.OnResult,
    state: GoodsListingState
): GoodsListingState {
    // Accepted and Success both set the requested flag, where ADD gives true, but only Accepted
    // asks for animation. Fail sets the opposite flag, so a failed ADD leaves false, and it adds
    // an error snackbar.
    return when (val favoritesResult = result.favoritesResult) {
        is FavoritesResult.Accepted -> {
            reduceFavorites(favoritesResult.goodsId, favoritesResult.type == OperationType.ADD, state, true)
        }
        is FavoritesResult.Success -> {
            reduceFavorites(favoritesResult.goodsId, favoritesResult.type == OperationType.ADD, state, false)
        }
        is FavoritesResult.Fail -> {
            reduceFavorites(
                goodsId = favoritesResult.goodsId,
                inFavorites = favoritesResult.type != OperationType.ADD,
                state = state,
                animate = false
            ).copy(
                snackbarType = GoodsListingState.SnackbarType.Error(favoritesResult.error)
            )
        }
    }
}

internal fun reduceFavorites(
    goodsId: String,
    inFavorites: Boolean,
    state: GoodsListingState,
    animate: Boolean,
): GoodsListingState {
    // With null items nothing changes; on the Fail path the error snackbar is still applied by the
    // caller's copy.
    val goodsItems = state.goodsItemsState.items ?: return state
    return state.copy(
        goodsItemsState = state.goodsItemsState.copy(
            items = goodsItems.map { goodsWithAnimation ->
                if (goodsWithAnimation.goods.id == goodsId) {
                    goodsWithAnimation.copy(
                        favoritesAnimationRequired = animate,
                        goods = goodsWithAnimation.goods.copy(
                            inFavorites = inFavorites
                        )
                    )
                } else {
                    // Items that do not match are kept as they are; if no id matches, the list is
                    // rebuilt with the same elements.
                    goodsWithAnimation
                }
            }
        )
    )
}
