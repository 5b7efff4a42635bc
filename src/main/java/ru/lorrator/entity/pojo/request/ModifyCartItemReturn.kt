/*
 * Flags choosing which parts the server returns after a cart change. By default Cart,
 * CartItemList, TotalCost and GoodsItemList are true and the other four are false; cartNotices is
 * sent under the key ShowCartLookupNotices.
 */
package ru.lorrator.entity.pojo.request

import com.google.gson.annotations.SerializedName

class ModifyCartItemReturn(
    @SerializedName("Cart")
    private val cart: Boolean = true,
    @SerializedName("CartItemList")
    private val cartItemList: Boolean = true,
    @SerializedName("TotalCost")
    private val totalCost: Boolean = true,
    @SerializedName("GoodsForgottenList")
    private val goodsForgottenList: Boolean = false,
    @SerializedName("GoodsRecommendationList")
    private val goodsRecommendationList: Boolean = false,
    @SerializedName("GoodsItemList")
    private val goodsItemList: Boolean = true,
    @SerializedName("ShowCartLookupNotices")
    private val cartNotices: Boolean = false,
    @SerializedName("ForceFillDelivery")
    private val forceFillDelivery: Boolean = false,
)
