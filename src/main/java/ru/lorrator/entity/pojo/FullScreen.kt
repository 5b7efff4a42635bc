/*
 * Describes a full-screen item with an id, title, description, image URL, buttons and
 * inappstoryId. Gson fills it, and outside code can only read it. equals, hashCode and toString
 * cover the same six fields, so two instances match only when every field does.
 */
package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FullScreen: Serializable {
    @SerializedName("id")
    var id: Long = 0L
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("description")
    var description: String? = null
        private set

    /**
     * The Kotlin name is image, but Gson reads and writes it under the imageUrl key.
     */
    @SerializedName("imageUrl")
    var image: String? = null
        private set

    /**
     * Starts as an empty list, so an instance that is never filled has no buttons.
     */
    @SerializedName("buttons")
    var buttons: List<Button> = emptyList()
        private set

    @SerializedName("inappstoryId")
    var inappstoryId: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FullScreen) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (image != other.image) return false
        if (buttons != other.buttons) return false
        if (inappstoryId != other.inappstoryId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + buttons.hashCode()
        result = 31 * result + (inappstoryId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FullScreen(id=$id, title=$title, description=$description, image=$image, buttons=$buttons, inappstoryId=$inappstoryId)"
    }
}
