/*
 * Gson body for the target address; its id goes out under Address, and ZoneType may be null.
 */
package ru.lorrator.network.backend.dto

import com.google.gson.annotations.SerializedName

internal class SetTargetAddressRequestBody(
    @SerializedName("Address")
    private val addressId: String,
    @SerializedName("ZoneType")
    private val zoneType: String?
)
