/*
 * Turns favorites results into changes to the item list. Accepted shows the requested state with
 * animation, Success confirms it without animation, and Fail shows the opposite of the request
 * plus an error snackbar. All of them pass through reduceFavorites, which rewrites the matching
 * items. The JvmName annotation sets the JVM class name of these top-level functions.
 */
@file:JvmName("FavoritesReducerKt")

package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.catalog.search.mvi.GoodsSearchState.SnackbarType
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.OperationType

/**
 * For example, a failed ADD sets inFavorites to false and a failed REMOVE sets it to true.
 */
fun GoodsSearchEffect.Favorites.OnResult.reduceResult(
    state: GoodsSearchState
) = when (val result = favoritesResult) {
    is FavoritesResult.Accepted -> reduceFavorites(
        goodsId = result.goodsId,
        inFavorites = result.type == OperationType.ADD,
        state = state,
        animated = true
    )

    is FavoritesResult.Success -> reduceFavorites(
        goodsId = result.goodsId,
        inFavorites = result.type == OperationType.ADD,
        state = state,
        animated = false
    )

    is FavoritesResult.Fail -> reduceFavorites(
        goodsId = result.goodsId,
        inFavorites = result.type != OperationType.ADD,
        state = state,
        animated = false
    ).copy(snackbarType = SnackbarType.Error(result.error))
}

fun reduceFavorites(
    goodsId: String,
    inFavorites: Boolean,
    state: GoodsSearchState,
    animated: Boolean
): GoodsSearchState = when {
    // With no items loaded, the result is dropped. A Fail snackbar is still set, because its copy
    // runs on the returned state.
    state.goodsItemsState.items == null -> state
    else -> {
        val newItems = state.goodsItemsState
            .items
            .map {
                // Every item whose goods.id matches is updated. All other items keep their
                // favoritesAnimationRequired value.
                when (it.goods.id) {
                    goodsId -> it.copy(
                        favoritesAnimationRequired = animated,
                        goods = it.goods.copy(inFavorites = inFavorites)
                    )

                    else -> it
                }
            }

        // Only items is replaced, so localGoods and the other goodsItemsState fields carry over.
        state.copy(
            goodsItemsState = state.goodsItemsState.copy(
                items = newItems,
            ),
        )
    }
}
