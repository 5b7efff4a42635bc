/*
 * Lazy-list item that renders the related-goods header. It hands the delegate the view model and
 * only the related-goods part of the goods view state, not the whole screen state.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.torletor.platform.goods.details.GoodsDetailsViewModel
import com.torletor.platform.goods.details.GoodsDetailsViewState

internal class RelatedGoodsHeaderItem(
    private val viewModel: GoodsDetailsViewModel,
    private val viewState: GoodsDetailsViewState
) {
    @Composable
    fun LazyItemScope.invoke() {
        RelatedGoodsHeaderDelegate(
            viewModel = viewModel,
            viewState = viewState.goodsViewState.relatedGoodsViewsState,
        )
    }
}
