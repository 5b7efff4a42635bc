/*
 * Turns a CommentsAllState into the CommentsAllViewState for the all-comments screen. It first
 * finds the local cart entry for the current goods and decides which stamps-per-item value feeds
 * price mapping. The resulting price view state is reused for the cart state. Error, comments,
 * snackbar and stamps parts are then built from the same state.
 */
package com.torletor.platform.goods.comments.all

import android.content.Context
import com.torletor.platform.goods.CommentsAllArguments
import com.torletor.platform.goods.GoodsErrorTextFormatter
import com.torletor.platform.goods.R
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.goods.android.viewstate.GoodsPricesViewState
import com.torletor.platform.goods.content.mapComments
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.mappers.CartStateMapper
import com.torletor.platform.goods.viewstates.CartState
import com.torletor.platform.goods.viewstates.GoodsErrorViewState
import com.torletor.uikit.components.Snackbars

/**
 * Implements the plain function type so CommentsAllViewModel can hold it as its
 * stateToViewStateMapper.
 */
internal class CommentsAllStateToViewStateMapper(
    private val arguments: CommentsAllArguments,
    private val context: Context,
    private val errorTextFormatter: GoodsErrorTextFormatter,
    private val cartStateMapper: CartStateMapper,
    private val pricesStateMapper: PricesStateMapper
) : (CommentsAllState) -> CommentsAllViewState {

    override fun invoke(state: CommentsAllState) = with(state) {
        // Shadows the state's localGoods map with the entry for the current goods id. A missing
        // entry leaves goodsStamps and goodsCount null, so prices are mapped without count or
        // stamps.
        val localGoods = localGoods[currentUpdatedGoods.id]
        val goodsStamps = localGoods?.goodsStamps
        val goodsCount = localGoods?.goodsCount

        // Keep the previously selected stamps while the goods is in the cart with zero count,
        // otherwise take the stamps stored with the local goods
        val selectedStampsCount = if (arguments.previousSelectedStampsPerItem != null) {
            // Example: if previousSelectedStampsPerItem is 3 and the cart count is 0, chips is 3.
            // If the count is 2 or unknown, the stored stamps are used.
            if (goodsCount != null && goodsCount.count == 0) {
                arguments.previousSelectedStampsPerItem
            } else {
                goodsStamps?.stampsPerItem
            }
        } else {
            // Without previously selected stamps in the arguments, the stamps stored with the
            // local goods reach the price mapper.
            goodsStamps?.stampsPerItem
        }

        // Computed once so the same prices reach both the view state's cart section and the cart
        // state mapper.
        val priceViewState = pricesStateMapper.mapPriceViewState(
            goods = currentUpdatedGoods,
            count = goodsCount,
            chips = selectedStampsCount
        )

        CommentsAllViewState(
            goods = currentUpdatedGoods,
            errorViewState = fullScreenError?.run {
                // Produced only when fullScreenError is non-null; otherwise errorViewState stays
                // null. Inside run, the formatter receives the error itself.
                GoodsErrorViewState(
                    errorTitle = errorTextFormatter.getFullscreenErrorTitle(this),
                    errorSubtitle = errorTextFormatter.getFullscreenErrorSubtitle(this),
                    isLoading = isLoading
                )
            },
            commentsViewState = mapComments(
                comments = comments,
                commentsBackup = commentsBackup
            ),
            isLoading = isLoading,
            snackbarViewState = when (val type = snackbarType) {
                is CommentsAllState.SnackbarType.Error -> SnackbarViewState(
                    text = errorTextFormatter.getSnackbarErrorText(type.throwable),
                    icon = Snackbars.BodyStart.Icon.Error
                )
                CommentsAllState.SnackbarType.Stamps.NotEnough -> SnackbarViewState(
                    text = context.getString(R.string.lp_goods_not_enough_stamps),
                    icon = Snackbars.BodyStart.Icon.Error
                )
                CommentsAllState.SnackbarType.Notify.Subscribe -> SnackbarViewState(
                    text = context.getString(R.string.lp_core_cart_android_successfully_subscribed),
                    icon = Snackbars.BodyStart.Icon.Success
                )
                CommentsAllState.SnackbarType.Notify.Unsubscribe -> SnackbarViewState(
                    text = context.getString(R.string.lp_core_cart_android_successfully_unsubscribed),
                    icon = Snackbars.BodyStart.Icon.Success
                )
                // A null snackbarType still yields an error-icon snackbar whose text comes from
                // getSnackbarErrorText(null), so snackbarViewState is never null.
                null -> SnackbarViewState(
                    text = errorTextFormatter.getSnackbarErrorText(null),
                    icon = Snackbars.BodyStart.Icon.Error
                )
            },
            commentsBackup = commentsBackup,
            canSendReview = isPurchased == true,
            basketState = mapToCartState(
                state = state,
                goods = currentUpdatedGoods,
                prices = priceViewState
            ),
            stampsViewState = StampsViewState(
                arguments.previousSelectedStampsPerItem ?: 0
            )
        )
    }

    /**
     * Reads state.currentLocalGoods rather than the localGoods map lookup used for prices. It
     * returns null when that value is null.
     */
    fun mapToCartState(
        state: CommentsAllState,
        goods: Goods,
        prices: GoodsPricesViewState
    ): CartState? {
        return state.currentLocalGoods?.run {
            cartStateMapper.mapToCartState(goods, this, prices)
        }
    }

}
