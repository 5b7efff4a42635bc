/*
 * Request body for a cart lookup; by default only Goods is requested.
 */
package ru.lorrator.entity.pojo.request

import com.google.gson.annotations.SerializedName

data class CartLookup(
    @SerializedName("Return")
    private val returnValue: CartReturn = CartReturn()
)
