/*
 * Lazy-list item that renders the goods name, built by mapNameViewState with the pack as secondary
 * text and the packless name as primary text.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.torletor.platform.goods.details.GoodsDetailsViewState

internal class GoodsNameItem(
    private val viewState: GoodsDetailsViewState,
) {
    @Composable
    fun LazyItemScope.invoke() {
        GoodsNameDelegate(
            name = mapNameViewState(
                secondaryText = viewState.goodsViewState.pack,
                primaryText = viewState.goodsViewState.packlessName
            )
        )
    }
}
