/*
 * Puts a card id, unchanged, into the delete-card request body.
 */
package ru.lorrator.network.backend.entity_mapper

import ru.lorrator.network.backend.dto.DeleteCreditCardRequestBody

internal object DeleteCreditCardMapperToDto {
    fun map(cardId: String): DeleteCreditCardRequestBody {
        return DeleteCreditCardRequestBody(cardId = cardId)
    }
}
