/*
 * Lazy-list item that renders the rating from the goods view state. Its comments click goes to a
 * callback that sends the open-all-comments action to the view model.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.torletor.platform.goods.details.GoodsDetailsViewModel
import com.torletor.platform.goods.details.GoodsViewState

internal class GoodsRatingItem(
    private val state: GoodsViewState,
    private val viewModel: GoodsDetailsViewModel,
) {
    @Composable
    fun LazyItemScope.invoke() {
        GoodsRatingDelegate(
            ratingViewState = state.ratingViewState,
            onCommentsClick = CommentOpenAllClick(viewModel)
        )
    }
}
