/*
 * Builds the add-card request body, sending the return URL as its success URL along with the
 * failure URL.
 */
package ru.lorrator.network.backend.entity_mapper

import ru.lorrator.network.backend.dto.AddCreditCardRequestBody

internal object AddCreditCardMapperToDto {
    fun map(returnUrL: String, failureUrl: String): AddCreditCardRequestBody {
        return AddCreditCardRequestBody(
            successUrl = returnUrL,
            failureUrl = failureUrl
        )
    }
}
