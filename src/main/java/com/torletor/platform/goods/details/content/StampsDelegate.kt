/*
 * Shows the stamp-selection tabs from the prepared stamps view state and forwards each tab click
 * to the view model as a StampsSelected action. A click on the last tab sends null instead of its
 * index, and the stamps mapper turns a null selection back into the last index.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.Composable
import com.torletor.platform.goods.android.StampsTabs
import com.torletor.platform.goods.details.GoodsDetailsAction
import com.torletor.platform.goods.details.GoodsDetailsViewModel
import com.torletor.platform.goods.details.GoodsViewState

/**
 * Делегат блока выбора марок.
 *
 * @param viewState вью состояние экрана деталей товара.
 * @param viewModel вью модель экрана деталей товара.
 */
@Composable
internal fun StampsDelegate(viewState: GoodsViewState, viewModel: GoodsDetailsViewModel) {
    if (viewState.stampsViewState.isVisible) {
        // Example: with four stamp tabs, a click on index 2 sends StampsSelected(2), but a click
        // on index 3 sends StampsSelected(null). Compose calls this lambda, which reads viewState
        // at that moment.
        StampsTabs(
            items = viewState.stampsViewState.stamps,
            selectedIndex = viewState.stampsViewState.selectedIndex,
            onTabClicked = { index ->
                viewModel.action(
                    GoodsDetailsAction.StampsSelected(
                        index.takeIf { index != viewState.stampsViewState.stamps.lastIndex }
                    )
                )
            }
        )
    }
}
