/*
 * Parses the server's reply envelope: Head carries the session token and groups, and Body is typed
 * per call through B. Bodies that extend BaseBody expose the first ErrorList message as error,
 * which is null when that list is absent or empty.
 */
package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName

class Utkoresponse<B>(
    @SerializedName("Head")
    val head: Head?,
    @SerializedName("Body")
    val body: B?,
    val errors: Array<Utkerror>? = null
) {
    class Head(
        @SerializedName("SessionToken")
        val accessToken: String?,                // 'SessionToken' value from response Head
        @SerializedName("SessionGroups")
        val sessionGroups: Array<String>?
    )

    open class BaseBody(
        @SerializedName("ErrorList")
        val errors: Array<Utkerror>?
    ) {
        val error: String?
            get() = errors?.firstOrNull()?.message
    }
}
