package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Body of the cart calls (CartLookup, CartItemModify, CartItemDelete, CartFromOrderAdd): the
 * parts that ModifyCartItemReturn asks for; a part that was not asked for stays null.
 */
class CartList(
    @SerializedName("CartList") val cartList: List<Cart>? = null,
    @SerializedName("TotalCost") val totalCost: String? = null,
    @SerializedName("GoodsRecommendationList") val goodsRecommendationList: List<GoodsItem>? = null,
    @SerializedName("GoodsForgottenList") val goodsForgottenList: List<GoodsItem>? = null,
    @SerializedName("GoodsItemList") val goodsItemList: List<GoodsItem>? = null,
    @SerializedName("CartItemList") val cartItemList: List<CartItem>? = null,
    errors: Array<Utkerror>? = null
) : Utkoresponse.BaseBody(errors), Serializable {

    /** True when the cart carries no delivery (no address or store known for it yet). */
    fun isDeliveryUnknown(): Boolean = cartList?.firstOrNull()?.Delivery == null
}
