/*
 * Lazy-list item that renders stamps. It passes the delegate the whole goods view state, not a
 * sub-state as the related-goods items do, along with the view model.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.torletor.platform.goods.details.GoodsDetailsViewModel
import com.torletor.platform.goods.details.GoodsDetailsViewState

internal class StampsItem(
    private val viewState: GoodsDetailsViewState,
    private val viewModel: GoodsDetailsViewModel
) {

    @Composable
    fun LazyItemScope.invoke() {
        StampsDelegate(
            viewState = viewState.goodsViewState,
            viewModel = viewModel,
        )
    }
}
