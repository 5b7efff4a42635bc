/*
 * Turns a tap into an add-to-cart effect for the goods in the stamps bottom sheet, using the
 * selected tab's stampsPerItem as the quantity, and then hides the sheet.
 */
package com.torletor.platform.catalog.search

import androidx.compose.runtime.State
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.goods.android.StampsTabItem

/**
 * Starts an "add to cart" operation for the currently selected stamps tab and hides the bottom sheet.
 */
class AddToCartHandler(
    private val viewModel: GoodsSearchViewModel,
    private val onBottomSheetHide: () -> Unit,
    private val viewState: State<GoodsSearchViewState>,
) : () -> Unit {
    override fun invoke() {
        val current = viewState.value.stampsBottomSheetViewState
        // selectedIndex must be within the stamps list, or this lookup throws
        // IndexOutOfBoundsException.
        val stampsTab: StampsTabItem = current.stamps[current.selectedIndex]
        viewModel.effect(
            GoodsSearchEffect.StartGoodsOperation(
                current.goodsId,
                GoodsOperationUtils.Operation.AddToCart(stampsTab.stampsPerItem),
            )
        )
        // The sheet closes only after the effect is sent, so it stays open if effect throws.
        onBottomSheetHide()
    }
}
