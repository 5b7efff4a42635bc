/*
 * Carries the event string for a fullscreen list request, serialized under the key event.
 */
package ru.torletor.network.backend.dto

import com.google.gson.annotations.SerializedName

class FullScreenParams(
    @SerializedName("event")
    private val event: String
)
