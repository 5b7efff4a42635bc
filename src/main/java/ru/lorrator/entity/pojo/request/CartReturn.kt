/*
 * Flags for which cart sections a lookup returns. With the defaults, CartReturn() serializes Goods
 * as true and the other four flags as false.
 */
package ru.lorrator.entity.pojo.request

import com.google.gson.annotations.SerializedName

data class CartReturn(
    @SerializedName("AllowRemainsQuantity")
    private val allowRemainsQuantity: Boolean = false,
    @SerializedName("Goods")
    private val goods: Boolean = true,
    @SerializedName("GoodsForgottenList")
    private val goodsForgottenList: Boolean = false,
    @SerializedName("GoodsRecommendationList")
    private val goodsRecommendationList: Boolean = false,
    @SerializedName("ForceFillDelivery")
    private val forceFillDelivery: Boolean = false
)
