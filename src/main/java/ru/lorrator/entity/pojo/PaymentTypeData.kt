/*
 * Pairs a payment type id with a card binding id, serialized under typeId and bindingId, and
 * either one may be null.
 */
package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PaymentTypeData(
    @SerializedName("typeId") val typeId: String?,
    @SerializedName("bindingId") val cardId: String?
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentTypeData) return false

        if (typeId != other.typeId) return false
        if (cardId != other.cardId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id adds 0, so an instance with both ids null hashes to 0 and equals any other
        // such instance.
        var result = typeId?.hashCode() ?: 0
        result = 31 * result + (cardId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PaymentTypeData(typeId=$typeId, cardId=$cardId)"
    }
}
