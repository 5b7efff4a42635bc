/*
 * Request body that sets a cart line's quantity and chips count, sent as Chips; Return selects
 * which cart sections the reply carries.
 */
package ru.lorrator.entity.pojo.request

import com.google.gson.annotations.SerializedName

class CartItemModify(
    @SerializedName("GoodsItemId")
    private val goodsItemId: String,
    @SerializedName("Quantity")
    private val quantity: Int,
    @SerializedName("Chips")
    private val chipsPerItem: Int,
    @SerializedName("Return")
    private val returnValue: ModifyCartItemReturn
)
