/*
 * Builds the cart row's view state for one goods item. The left side shows prices when stock is
 * positive; otherwise it shows one of two text pairs, chosen by the user's notification flag. The
 * right side always gets a battery state from the injected mapper.
 */
package com.torletor.platform.goods.mappers

import android.content.Context
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.R
import com.torletor.platform.goods.android.mapper.GoodsCountToBatteryStateMapper
import com.torletor.platform.goods.android.viewstate.GoodsPricesViewState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.viewstates.CartState

class CartStateMapper(
    private val context: Context,
    private val goodsCountToBatteryStateMapper: GoodsCountToBatteryStateMapper
) {

    fun mapToCartState(
        goods: Goods,
        localGoods: LocalGoods,
        pricesViewState: GoodsPricesViewState
    ): CartState {

        // Branch order matters. Any positive inDepoCount shows prices even for a notified user.
        // Only when the count is zero or below does the notification flag choose the unsubscribe
        // texts over the report texts.
        val leftContent = when {
            goods.inDepoCount > 0 -> {
                CartState.LeftContent.Prices(pricesViewState)
            }
            localGoods.goodsNotify.isUserNotified -> CartState.LeftContent.Texts(
                context.getString(R.string.lp_goods_unsubscribe),
                context.getString(R.string.lp_goods_from_notifications)
            )
            else -> CartState.LeftContent.Texts(
                context.getString(R.string.lp_goods_report),
                context.getString(R.string.lp_goods_about_a_receipt_of_the_goods)
            )
        }

        // The battery is built as a plain (non-return) one, with the max count hidden.
        val rightContent = CartState.RightContent(
            batteryState = goodsCountToBatteryStateMapper
                .map(goods, localGoods, isReturn = false, hideMaxCount = true)
        )

        // The height is fixed at 76 dp in every case.
        return CartState(
            heightInDp = 76,
            leftContent = leftContent,
            rightContent = rightContent
        )
    }
}
