/*
 * Lazy-list item that renders the composition block as expandable text from the goods view state.
 * It wires the overflow and expand callbacks to the view model through the two composition
 * callback objects.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.torletor.platform.goods.details.GoodsDetailsViewModel
import com.torletor.platform.goods.details.GoodsViewState

internal class CompositionItem(
    private val state: GoodsViewState,
    private val viewModel: GoodsDetailsViewModel,
) {
    @Composable
    fun LazyItemScope.invoke() {
        GoodsExpandableTextDelegate(
            expandableTextState = state.compositionViewState,
            onHasVisualOverflow = CompositionHasVisualOverflowChange(viewModel),
            onExpandClick = CompositionExpandClick(viewModel),
        )
    }
}
