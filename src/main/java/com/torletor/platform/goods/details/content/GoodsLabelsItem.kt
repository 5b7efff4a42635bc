/*
 * Lazy-list item that passes two flags from the screen state to the labels delegate.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.torletor.platform.goods.details.GoodsDetailsViewModel
import com.torletor.platform.goods.details.GoodsDetailsViewState

internal class GoodsLabelsItem(
    private val viewModel: GoodsDetailsViewModel,
    private val viewState: GoodsDetailsViewState,
) {
    @Composable
    fun LazyItemScope.invoke() {
        // The first flag is true only when expSearchHistoryIsEnabled() and boughtEarlier both
        // hold, so the toggle being off forces it to false; isPartner passes through unchanged.
        GoodsLabelsDelegate(
            viewModel.togglesRepository.expSearchHistoryIsEnabled()
                    && viewState.goodsViewState.boughtEarlier,
            viewState.goodsViewState.isPartner
        )
    }
}
