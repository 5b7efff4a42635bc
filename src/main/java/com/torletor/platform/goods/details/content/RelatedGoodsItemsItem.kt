/*
 * Lazy-list item that renders the related-goods entries. It reads the same related-goods state as
 * the header item and passes the view model on to the delegate.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.torletor.platform.goods.details.GoodsDetailsViewModel
import com.torletor.platform.goods.details.GoodsDetailsViewState

internal class RelatedGoodsItemsItem(
    private val viewState: GoodsDetailsViewState,
    private val viewModel: GoodsDetailsViewModel,
) {

    @Composable
    fun LazyItemScope.invoke() {
        RelatedGoodsItemDelegate(
            viewState = viewState.goodsViewState.relatedGoodsViewsState,
            viewModel = viewModel,
        )
    }
}
