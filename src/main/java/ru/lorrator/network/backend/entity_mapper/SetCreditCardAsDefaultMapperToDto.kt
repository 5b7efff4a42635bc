package ru.lorrator.network.backend.entity_mapper

import ru.lorrator.network.backend.dto.SetPaymentTypeAsDefaultBody

internal object SetCreditCardAsDefaultMapperToDto {
    /**
     * The token may be null. The token fills the cardId field.
     */
    fun map(paymentTypeId: String, token: String?): SetPaymentTypeAsDefaultBody {
        return SetPaymentTypeAsDefaultBody(
            paymentTypeId = paymentTypeId,
            cardId = token
        )
    }
}
