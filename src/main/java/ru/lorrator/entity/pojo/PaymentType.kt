/*
 * Describes one payment method with its id, name, active flag, description and card bindings, each
 * read from its own JSON key. The setters are private, so outside code can read these values but
 * not assign them. Equality and hashCode cover all five fields.
 */
package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PaymentType : Serializable {
    /**
     * Declared lateinit, so reading id before it is set throws
     * UninitializedPropertyAccessException, and equals, hashCode and toString all read it.
     */
    @SerializedName("Id")
    lateinit var id: String
        private set

    @SerializedName("Name")
    lateinit var name: String
        private set

    @SerializedName("Active")
    var isActive = false
        private set

    @SerializedName("Description")
    var description: String? = null
        private set

    @SerializedName("Bindings")
    var assignedCards: List<CreditCard>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentType) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (isActive != other.isActive) return false
        if (description != other.description) return false
        if (assignedCards != other.assignedCards) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + isActive.hashCode()
        // A null description or card list adds 0 to the hash.
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (assignedCards?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PaymentType(id=$id, name=$name, isActive=$isActive, description=$description, assignedCards=$assignedCards)"
    }


}
