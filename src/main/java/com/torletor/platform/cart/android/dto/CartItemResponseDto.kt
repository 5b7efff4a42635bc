package com.torletor.platform.cart.android.dto

import com.google.gson.annotations.SerializedName
import com.torletor.platform.cart.android.dto.lookup.CartLookupResponseDto
import com.torletor.platform.netclient.wrapper.RestHeaderDto

/**
 * Answer to adding, changing or deleting a cart line: the cart as it stands afterwards.
 */
data class CartItemResponseDto(
    @SerializedName("Head")
    val head: RestHeaderDto,
    @SerializedName("Body")
    val body: CartLookupResponseDto.CartLookupResponseBodyDto?
)
