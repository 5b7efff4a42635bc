package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A button of a full screen; action is the deep link it opens.
 */
data class Button(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("title") val title: String = "",
    @SerializedName("type") val type: Type = Type.CANCEL,
    @SerializedName("action") val action: String? = null
) : Serializable {
    enum class Type(val type: String) {
        @SerializedName("success") SUCCESS("success"),
        @SerializedName("cancel") CANCEL("cancel")
    }
}
