/*
 * Click handler, usable wherever a no-argument function is expected, that sends a favorites toggle
 * for the shown goods to the view model.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.goods.details.GoodsDetailsAction
import com.torletor.platform.goods.details.GoodsDetailsViewModel
import com.torletor.platform.goods.details.GoodsDetailsViewState

internal class FavoritesClickHandler(
    private val viewModel: GoodsDetailsViewModel,
    private val viewState: GoodsDetailsViewState
) : () -> Unit {

    /**
     * Takes goodsId from the view state passed in at construction and always tags the toggle with
     * PRODUCT_PAGE as its source.
     */
    override fun invoke() {
        viewModel.action(
            GoodsDetailsAction.ToggleFavorites.OnClick(
                goodsId = viewState.goodsId,
                source = AddRemoveSource.PRODUCT_PAGE
            )
        )
    }
}
