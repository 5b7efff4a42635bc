/*
 * Mirrors the composition reducer for the description block. ExpandClick toggles
 * descriptionExpandable, and HasVisualOverflow is merged with OR, so once overflow is reported
 * true the flag stays true.
 */
package com.torletor.platform.goods.details.reducer

import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsState

class DescriptionReducer : (GoodsDetailsEffect.Description, GoodsDetailsState) -> GoodsDetailsState {
    override fun invoke(effect: GoodsDetailsEffect.Description, state: GoodsDetailsState): GoodsDetailsState {
        return when (effect) {
            GoodsDetailsEffect.Description.ExpandClick -> {
                state.copy(descriptionExpandable = state.descriptionExpandable.swapExpand())
            }

            is GoodsDetailsEffect.Description.HasVisualOverflow -> {
                state.copy(descriptionExpandable = state.descriptionExpandable.changeHasVisualOverflow(effect.hasVisualOverflow))
            }
        }
    }
}
