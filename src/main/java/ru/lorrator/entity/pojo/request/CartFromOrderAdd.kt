/*
 * Request body that adds an order's items to the cart, with Return choosing which cart parts come
 * back.
 */
package ru.lorrator.entity.pojo.request

import com.google.gson.annotations.SerializedName

class CartFromOrderAdd(
    @SerializedName("OrderId")
    private val orderId: String,
    @SerializedName("ForUpdate")
    private val forUpdate: Boolean,
    @SerializedName("Return")
    private var returnValue: ModifyCartItemReturn
)
