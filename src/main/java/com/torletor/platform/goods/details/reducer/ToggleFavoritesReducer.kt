/*
 * Applies favorites-toggle effects to the goods details state. OnClick leaves the state unchanged,
 * and every other effect writes its inFavorites flag through reduceFavorites. That method checks
 * the main item's id first, then the related-goods list. Fail may also set an error snackbar.
 * Accepted raises a related item's animation flag, ToggleAnimationEnded clears it, and Success and
 * Fail use the default, which also clears it.
 */
package com.torletor.platform.goods.details.reducer

import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsState
import com.torletor.platform.view.state.LifecycleState

class ToggleFavoritesReducer : (GoodsDetailsEffect.ToggleFavorites, GoodsDetailsState) -> GoodsDetailsState {

    override fun invoke(effect: GoodsDetailsEffect.ToggleFavorites, state: GoodsDetailsState): GoodsDetailsState {
        return when (effect) {
            is GoodsDetailsEffect.ToggleFavorites.OnClick -> {
                // The flag is not changed on click; it only moves when a later Success, Fail or
                // Accepted effect arrives.
                state
            }

            is GoodsDetailsEffect.ToggleFavorites.Success -> {
                reduceFavorites(
                    effect.goodsId,
                    effect.inFavorites,
                    state,
                )
            }

            is GoodsDetailsEffect.ToggleFavorites.Fail -> {
                reduceFavorites(
                    effect.goodsId,
                    effect.inFavorites,
                    state.copy(
                        snackbarType = if (state.lifecycleState == LifecycleState.RESUMED && effect.error != null) {
                            GoodsDetailsState.SnackbarType.Error(effect.error)
                        } else {
                            state.snackbarType
                        },
                    ),
                )
            }

            is GoodsDetailsEffect.ToggleFavorites.Accepted -> {
                reduceFavorites(
                    effect.goodsId,
                    effect.inFavorites,
                    state,
                    showImmediateAnimation = true,
                )
            }

            is GoodsDetailsEffect.ToggleFavorites.ToggleAnimationEnded -> {
                reduceFavorites(
                    effect.goodsId,
                    effect.inFavorites,
                    state,
                    showImmediateAnimation = false,
                )
            }
        }
    }

    /**
     * The main item wins: if goodsId equals state.goodsId, only goods.inFavorites changes and
     * showImmediateAnimation is ignored. For example, goodsId "a" with state.goodsId "a" never
     * touches the related list.
     */
    fun reduceFavorites(
        goodsId: String,
        inFavorites: Boolean,
        state: GoodsDetailsState,
        showImmediateAnimation: Boolean = false,
    ): GoodsDetailsState = if (goodsId == state.goodsId) {
        state.copy(goods = state.goods.copy(inFavorites = inFavorites))
    } else {
        val relatedGoodsWithAnimation = state.relatedGoodsState.relatedGoodsWithAnimation
        // When no related entry has this id, the same state instance is returned unchanged, so
        // unknown ids are a no-op.
        if (relatedGoodsWithAnimation.any { it.goods.id == goodsId }) {
            state.copy(
                relatedGoodsState = state.relatedGoodsState.copy(
                    relatedGoodsWithAnimation = relatedGoodsWithAnimation.map { goods ->
                        (if (goods.goods.id == goodsId) {
                            // Every related entry with a matching id is updated, duplicates
                            // included; the others are kept as the same objects.
                            goods.copy(
                                favoritesAnimationRequired = showImmediateAnimation,
                                goods = goods.goods.copy(
                                    inFavorites = inFavorites,
                                ),
                            )
                        } else {
                            goods
                        })
                    },
                ),
            )
        } else {
            state
        }
    }
}
