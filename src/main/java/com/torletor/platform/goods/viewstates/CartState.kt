/*
 * Describes one cart row: its height, left content that is either two texts or a prices view
 * state, and an optional battery on the right.
 */
package com.torletor.platform.goods.viewstates

import com.torletor.platform.goods.android.viewstate.GoodsPricesViewState
import com.torletor.uikit.components.BatteryButtons

data class CartState(
    val heightInDp: Int,
    val leftContent: LeftContent,
    val rightContent: RightContent?
) {
    sealed interface LeftContent {
        data class Texts(val topText: String, val bottomText: String) : LeftContent
        data class Prices(val pricesViewState: GoodsPricesViewState) : LeftContent
    }

    data class RightContent(val batteryState: BatteryButtons.BatteryState)
}
