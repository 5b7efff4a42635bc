/*
 * Product summary for the comment screen; id is private, yet it still counts in data-class
 * equality.
 */
package com.torletor.platform.goods.comments.create

import com.torletor.platform.goods.android.viewstate.GoodsPricesViewState

data class GoodsInfoViewState(
    private val id: String,
    val imageUrl: String?,
    val pricesViewState: GoodsPricesViewState,
    val pack: String?,
    val packlessName: String
)
