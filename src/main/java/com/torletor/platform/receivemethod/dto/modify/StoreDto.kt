/*
 * Gson model of a store, mapping the StoreId and StoreAlias JSON keys.
 */
package com.torletor.platform.receivemethod.dto.modify

import com.google.gson.annotations.SerializedName

data class StoreDto(
    @SerializedName("StoreId")
    val storeId: Int,
    @SerializedName("StoreAlias")
    val storeAlias: String
)
