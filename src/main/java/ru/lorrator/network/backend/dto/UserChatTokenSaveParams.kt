/*
 * Gson params holding the chat token under the key chatToken.
 */
package ru.lorrator.network.backend.dto

import com.google.gson.annotations.SerializedName

internal data class UserChatTokenSaveParams(
    @SerializedName("chatToken")
    private val chatToken: String
)
