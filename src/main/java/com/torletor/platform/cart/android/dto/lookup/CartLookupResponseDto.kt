/*
 * Holds the Gson shape of a cart lookup reply: a header plus a body with carts and three goods
 * lists (in the cart, forgotten and recommended).
 */
package com.torletor.platform.cart.android.dto.lookup

import com.google.gson.annotations.SerializedName
import com.torletor.platform.goods.android.entity.GoodsItemDto
import com.torletor.platform.netclient.wrapper.RestHeaderDto

data class CartLookupResponseDto(
    @SerializedName("Head")
    val head: RestHeaderDto,
    @SerializedName("Body")
    val body: CartLookupResponseBodyDto
) {
    /**
     * cartList is declared non-null, while the three goods lists are nullable, so a reply may
     * leave any of them out and the field is then null.
     */
    data class CartLookupResponseBodyDto(
        @SerializedName("CartList")
        private val cartList: List<Any>,
        @SerializedName("GoodsItemList")
        private val goods: List<GoodsItemDto>?,
        @SerializedName("GoodsForgottenList")
        private val forgottenGoodsList: List<GoodsItemDto>?,
        @SerializedName("GoodsRecommendationList")
        private val recommendedGoodsList: List<GoodsItemDto>?,
    )
}
