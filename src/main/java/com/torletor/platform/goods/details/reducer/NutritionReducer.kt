/*
 * Handles the nutrition block's expand state: a click toggles it, and a reported visual overflow
 * is stored, with the rest of the screen state copied unchanged.
 */
package com.torletor.platform.goods.details.reducer

import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsState

internal class NutritionReducer : (GoodsDetailsEffect.Nutrition, GoodsDetailsState) -> GoodsDetailsState {
    override fun invoke(
        effect: GoodsDetailsEffect.Nutrition,
        state: GoodsDetailsState
    ) = when (effect) {
        GoodsDetailsEffect.Nutrition.ExpandClick -> state.copy(
            nutritionExpandable = state.nutritionExpandable.swapExpand()
        )
        is GoodsDetailsEffect.Nutrition.HasVisualOverflow -> state.copy(
            nutritionExpandable = state.nutritionExpandable.changeHasVisualOverflow(effect.hasVisualOverflow)
        )
    }

}
