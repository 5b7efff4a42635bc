/*
 * Turns a payment-types response into a result only when both the list and the default type are
 * present.
 */
package ru.lorrator.network.backend.entity_mapper

import ru.lorrator.entity.pojo.PaymentTypesResponseBody
import ru.lorrator.entity.pojo.PaymentTypesResult

internal object PaymentTypesResultMapperFromDto {
    fun map(responseBody: PaymentTypesResponseBody): PaymentTypesResult? {
        val list = responseBody.paymentTypeList
        val default = responseBody.defaultPaymentType
        // If either one is missing, the result is null rather than a partial result.
        return if (list != null && default != null) {
            PaymentTypesResult(
                paymentTypes = list,
                defaultPaymentType = default
            )
        } else {
            null
        }
    }
}
