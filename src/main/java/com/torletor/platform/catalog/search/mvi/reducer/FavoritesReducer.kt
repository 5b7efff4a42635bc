/*
 * Routes favorites effects. A click leaves state unchanged, results go to reduceResult, and
 * AnimationEnded rewrites the item's favorite flag with animated set to false, which clears its
 * animation request.
 */
package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState

internal class FavoritesReducer : (GoodsSearchEffect.Favorites, GoodsSearchState) -> GoodsSearchState {
    override fun invoke(
        effect: GoodsSearchEffect.Favorites,
        state: GoodsSearchState
    ): GoodsSearchState = when (effect) {
        is GoodsSearchEffect.Favorites.OnClick -> state
        is GoodsSearchEffect.Favorites.OnResult -> effect.reduceResult(state)
        is GoodsSearchEffect.Favorites.AnimationEnded -> reduceFavorites(
            goodsId = effect.goodsId,
            inFavorites = effect.inFavorites,
            state = state,
            animated = false
        )
    }
}
