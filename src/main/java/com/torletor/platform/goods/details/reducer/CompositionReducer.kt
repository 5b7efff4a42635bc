/*
 * Handles the composition block's expand effects. ExpandClick flips isExpanded. HasVisualOverflow
 * goes through changeHasVisualOverflow, which can set the flag but never clear it, so a later
 * false report leaves an earlier true in place.
 */
package com.torletor.platform.goods.details.reducer

import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsState

class CompositionReducer : (GoodsDetailsEffect.Composition, GoodsDetailsState) -> GoodsDetailsState {
    override fun invoke(effect: GoodsDetailsEffect.Composition, state: GoodsDetailsState): GoodsDetailsState {
        return when (effect) {
            GoodsDetailsEffect.Composition.ExpandClick -> {
                state.copy(
                    compositionExpandable = state.compositionExpandable.swapExpand()
                )
            }
            is GoodsDetailsEffect.Composition.HasVisualOverflow -> {
                state.copy(
                    compositionExpandable = state.compositionExpandable.changeHasVisualOverflow(effect.hasVisualOverflow)
                )
            }
        }
    }
}
