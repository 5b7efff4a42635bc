/*
 * Routes favorites effects. OnResult goes to reduceResult, AnimationEnded writes the final
 * inFavorites flag with favoritesAnimationRequired false, and OnClick leaves the state unchanged.
 */
package com.torletor.platform.catalog.listing.mvi.reducer

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState

internal class FavoritesReducer : (GoodsListingEffect.Favorites, GoodsListingState) -> GoodsListingState {

    override fun invoke(effect: GoodsListingEffect.Favorites, state: GoodsListingState): GoodsListingState {
        return when (effect) {
            is GoodsListingEffect.Favorites.OnResult -> {
                reduceResult(effect, state)
            }
            is GoodsListingEffect.Favorites.AnimationEnded -> {
                // Passing false clears any animation request that an Accepted result set.
                reduceFavorites(effect.goodsId, effect.inFavorites, state, false)
            }
            is GoodsListingEffect.Favorites.OnClick -> {
                state
            }
        }
    }
}
