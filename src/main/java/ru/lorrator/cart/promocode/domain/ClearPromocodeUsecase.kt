/*
 * Clears the applied promocode and, only if the backend returns no non-empty error, looks up the
 * cart and returns its first entry as success. Unlike applying a promocode, this path sends
 * nothing to analytics.
 */
package ru.lorrator.cart.promocode.domain

import ru.lorrator.cart.promocode.data.PromocodeRepository
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.entity.pojo.Cart

class ClearPromocodeUsecase(private val promocodeRepository: PromocodeRepository) {

    suspend fun execute(): UseCaseResult<Cart> {
        val removePromocodeResponse = promocodeRepository.clearPromocode()

        val genericErrorText = "unknown error"

        if (!removePromocodeResponse.error.isNullOrEmpty()) {
            val errorMessage = removePromocodeResponse.error ?: genericErrorText

            return UseCaseResult.Error(errorMessage)
        }

        val cartLookup = promocodeRepository.cartLookup()

        // A null or empty cart list yields the lookup's error, or the generic text when that is
        // null.
        val cart = cartLookup.cartList?.firstOrNull()

        if (cart != null) {
            return UseCaseResult.Success(cart)
        } else {
            val error = cartLookup.error ?: genericErrorText

            return UseCaseResult.Error(error)
        }

    }

}
