/*
 * Holds the Gson shape of an order lookup reply: a header plus a body keyed "OrderList" and
 * "GoodsItemList".
 */
package com.torletor.platform.cart.android.dto

import com.google.gson.annotations.SerializedName
import com.torletor.platform.goods.android.entity.GoodsItemDto
import com.torletor.platform.netclient.wrapper.RestHeaderDto

data class OrderLookupResponseDto(
    @SerializedName("Head")
    val head: RestHeaderDto,
    @SerializedName("Body")
    val body: OrderLookupResponseBodyDto
) {
    /**
     * Both lists are private and have no accessors here. Because goods is nullable, a reply
     * without GoodsItemList leaves it null rather than empty.
     */
    data class OrderLookupResponseBodyDto(
        @SerializedName("OrderList")
        private val orderList: List<Any>,
        @SerializedName("GoodsItemList")
        private val goods: List<GoodsItemDto>?
    )
}
