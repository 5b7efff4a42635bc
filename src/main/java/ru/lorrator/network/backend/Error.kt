/*
 * Models a JSON error with an optional code, a message and optional data, and turns it into
 * display text.
 */
package ru.lorrator.network.backend

import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap

class Error(
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    private val data: Any? = null
) {

    /**
     * For message "Bad" and data {"message": "x"} this returns "Bad Data: x"; any other data
     * returns the message alone.
     */
    fun errorMessage(): String {
        // Gson deserializes an untyped JSON object into a LinkedTreeMap
        return if (data is LinkedTreeMap<*, *> && (data as Map<*, *>).containsKey("message")) {
            "$message Data: ${(data as Map<*, *>)["message"]}"
        } else {
            message
        }
    }
}
