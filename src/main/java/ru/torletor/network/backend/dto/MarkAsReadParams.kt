/*
 * Lists the message ids to mark as read, which Gson writes as the messageIds array.
 */
package ru.torletor.network.backend.dto

import com.google.gson.annotations.SerializedName

data class MarkAsReadParams(
    @SerializedName("messageIds")
    private val messageIds: List<String>
)
