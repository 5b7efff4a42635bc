/*
 * Loads the loyalty points the order can use and stores them in the view model, or passes the
 * failure to the checkout error handler.
 */
package ru.torletor.lentochka.presentation.checkout

import ru.lorrator.core.domain.UseCaseResult

internal class LoyaltyAppliablePointsLoader(
    private val viewModel: CheckoutViewModel,
) {
    suspend fun load() {
        when (val result = viewModel.loyaltyGetAppliablePointsUseCase.execute()) {
            is UseCaseResult.Success ->
                viewModel.loyaltyAvailablePoints.value = result.item
            is UseCaseResult.Error -> viewModel.onCheckoutError(result.error)
        }
    }
}
