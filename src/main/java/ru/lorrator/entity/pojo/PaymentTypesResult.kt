/*
 * Bundles the available PaymentType entries with the default PaymentTypeData choice. Both equality
 * and the hash rely on those classes' own equals and hashCode.
 */
package ru.lorrator.entity.pojo

import java.io.Serializable

class PaymentTypesResult(val paymentTypes: List<PaymentType>, val defaultPaymentType: PaymentTypeData) : Serializable{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentTypesResult) return false

        if (paymentTypes != other.paymentTypes) return false
        if (defaultPaymentType != other.defaultPaymentType) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes with a multiplier of 31, in the same field order that equals
        // checks.
        var result = paymentTypes.hashCode()
        result = 31 * result + defaultPaymentType.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaymentTypesResult(paymentTypes=$paymentTypes, defaultPaymentType=$defaultPaymentType)"
    }

}
