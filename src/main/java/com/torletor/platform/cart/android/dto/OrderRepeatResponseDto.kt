/*
 * Holds the Gson shape of an order repeat reply: a header plus a body holding carts, cart items
 * and goods.
 */
package com.torletor.platform.cart.android.dto

import com.google.gson.annotations.SerializedName
import com.torletor.platform.goods.android.entity.GoodsItemDto
import com.torletor.platform.netclient.wrapper.RestHeaderDto

data class OrderRepeatResponseDto(
    @SerializedName("Head")
    val head: RestHeaderDto,
    @SerializedName("Body")
    val body: OrderRepeatResponseBodyDto
) {
    /**
     * All three lists are nullable, so any key missing from the reply becomes null. For lists of
     * Any, Gson parses each JSON object entry into a generic map.
     */
    data class OrderRepeatResponseBodyDto(
        @SerializedName("CartList")
        private val carts: List<Any>?,
        @SerializedName("CartItemList")
        private val cartItems: List<Any>?,
        @SerializedName("GoodsItemList")
        private val goods: List<GoodsItemDto>?
    )
}
