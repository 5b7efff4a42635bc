/*
 * Request body that removes one cart line, keyed by GoodsItemId, plus reply options.
 */
package ru.lorrator.entity.pojo.request

import com.google.gson.annotations.SerializedName

class CartItemDelete(
    @SerializedName("GoodsItemId")
    private val GoodsItemId: String,
    @SerializedName("Return")
    private val returnValue: ModifyCartItemReturn
)
