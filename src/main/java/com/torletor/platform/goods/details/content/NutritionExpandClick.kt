/*
 * No-argument callback object that forwards each nutrition expand click to the view model, so it
 * fits wherever a () -> Unit is expected.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.GoodsDetailsAction
import com.torletor.platform.goods.details.GoodsDetailsViewModel

internal class NutritionExpandClick(
    private val viewModel: GoodsDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.action(GoodsDetailsAction.Nutrition.ExpandClick)
    }
}
