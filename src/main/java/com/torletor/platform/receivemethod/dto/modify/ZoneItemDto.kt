/*
 * Gson model of one zone entry received from the server, with its store nested under the Store
 * key.
 */
package com.torletor.platform.receivemethod.dto.modify

import com.google.gson.annotations.SerializedName

data class ZoneItemDto(
    @SerializedName("ZoneId")
    val id: Int,
    @SerializedName("Name")
    val name: String,
    @SerializedName("Description")
    val description: String,
    @SerializedName("Type")
    val type: String,
    @SerializedName("Time")
    val time: String,
    @SerializedName("TimeDisplay")
    val timeDisplay: String,
    @SerializedName("InfoModalTitle")
    val infoModalTitle: String?,
    @SerializedName("InfoModalText")
    val infoModalText: String?,
    @SerializedName("IsActive")
    val isActive: Boolean,
    @SerializedName("IsSelected")
    val isSelected: Boolean,
    @SerializedName("Store")
    val store: StoreDto,
    @SerializedName("Icon")
    val icon: String?
)
