/*
 * Lazy-list item that shows the goods images by passing only the images part of the view state,
 * plus the view model, to GoodsImagesDelegate.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.platform.goods.details.GoodsDetailsViewModel
import com.torletor.platform.goods.details.GoodsViewState

@Composable
internal fun LazyItemScope.GoodsImagesItem(
    state: GoodsViewState,
    viewModel: GoodsDetailsViewModel
) {
    GoodsImagesDelegate(
        viewState = state.imagesViewState,
        viewModel = viewModel
    )
}
