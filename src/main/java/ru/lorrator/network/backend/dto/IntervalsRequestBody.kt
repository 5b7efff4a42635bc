/*
 * Address id, written by Gson under the key UserAddressId.
 */
package ru.lorrator.network.backend.dto

import com.google.gson.annotations.SerializedName

class IntervalsRequestBody(
    @SerializedName("UserAddressId") private val addressId: String
)
