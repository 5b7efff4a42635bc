package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Tells that the store serving the cart has changed, with the text to show about it.
 */
data class ChangeData(
    @SerializedName("IsChanged") val isChanged: Boolean? = null,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("Description") val description: String? = null
) : Serializable
