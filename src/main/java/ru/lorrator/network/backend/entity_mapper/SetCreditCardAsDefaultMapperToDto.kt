package ru.lorrator.network.backend.entity_mapper

import ru.lorrator.network.backend.dto.SetPaymentTypeAsDefaultBody

internal object SetCreditCardAsDefaultMapperToDto {
    /**
     * The token may be null. The payment type id fills the cardId field.
     */
    fun map(paymentTypeId: String, token: String?): SetPaymentTypeAsDefaultBody {
        return SetPaymentTypeAsDefaultBody(
            cardId = paymentTypeId,
            googleToken = token
        )
    }
}
