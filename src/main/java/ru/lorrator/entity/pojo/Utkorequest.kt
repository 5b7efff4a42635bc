/*
 * Builds the JSON envelope sent to the server: a Head of call metadata and a Body that can hold
 * any request object, such as a cart request. Gson writes each private field under its
 * @SerializedName key, so a Kotlin name like userLogin can change without changing the Username
 * key on the wire.
 */
package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName

class Utkorequest(
    @SerializedName("Head")
    private val head: Head,
    @SerializedName("Body")
    private val body: Any?,
) {
    class Head(
        @SerializedName("Method")
        private val method: String,
        @SerializedName("Username")
        private val userLogin: String,
        @SerializedName("Password")
        private val userPassword: String,
        @SerializedName("Client")
        private val client: String,
        @SerializedName("DeviceId")
        private val deviceId: String,
        @SerializedName("AdvertisingId")
        private val advertisingId: String,
        @SerializedName("MarketingPartnerKey")
        private val marketingPartnerKey: String,
        @SerializedName("Experiments")
        private val experiments: String,
        @SerializedName("ADID")
        private val adid: String
    )
}
