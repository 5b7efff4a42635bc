/*
 * Lazy-list item that renders the nutrition value block as expandable text. It uses the same
 * delegate as the composition item, but with the nutrition state and the nutrition callback
 * objects that report to the view model.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.torletor.platform.goods.details.GoodsDetailsViewModel
import com.torletor.platform.goods.details.GoodsViewState

internal class NutritionItem(
    private val state: GoodsViewState,
    private val viewModel: GoodsDetailsViewModel,
) {
    @Composable
    fun LazyItemScope.invoke() {
        GoodsExpandableTextDelegate(
            expandableTextState = state.nutritionValueViewViewState,
            onHasVisualOverflow = NutritionHasVisualOverflowChange(viewModel),
            onExpandClick = NutritionExpandClick(viewModel)
        )
    }
}
