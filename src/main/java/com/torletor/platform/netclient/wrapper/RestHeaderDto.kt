/*
 * Header block for REST requests that Gson maps to the capitalized keys in each SerializedName
 * annotation, with the status field converted by RestStatusJsonAdapter instead of default
 * reflection.
 */
package com.torletor.platform.netclient.wrapper

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.torletor.platform.entity.netclient.RestStatus

/**
 * Session token, session groups and status are the only nullable fields; RestHeaderFactory sets
 * all three to null.
 */
data class RestHeaderDto(
    @SerializedName("Method") private val method: String,
    @SerializedName("RequestId") private val requestId: String,
    @SerializedName("DeviceId") private val deviceId: String,
    @SerializedName("MarketingPartnerKey") private val marketingPartnerKey: String,
    @SerializedName("Client") private val client: String,
    @SerializedName("AdvertisingId") private val advertisingId: String,
    @SerializedName("AppsFlyerId") private val appsFlyerId: String,
    @SerializedName("Experiments") private val experiments: String,
    @SerializedName("SessionToken") private val sessionToken: String?,
    @SerializedName("SessionGroups") private val sessionGroups: List<String>?,
    @SerializedName("Status")
    @JsonAdapter(RestStatusJsonAdapter::class)
    private val status: RestStatus?
)
