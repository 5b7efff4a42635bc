/*
 * Boolean callback that wraps each visual-overflow report for the nutrition text, true or false,
 * in an action and sends it to the view model.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.GoodsDetailsAction
import com.torletor.platform.goods.details.GoodsDetailsViewModel

internal class NutritionHasVisualOverflowChange(
    private val viewModel: GoodsDetailsViewModel,
) : (Boolean) -> Unit {
    override fun invoke(hasVisualOverflow: Boolean) {
        viewModel.action(GoodsDetailsAction.Nutrition.HasVisualOverflow(hasVisualOverflow))
    }
}
