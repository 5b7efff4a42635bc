package ru.torletor.lentochka.presentation.checkout

import ru.lorrator.core.SingleLiveEvent
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.entity.pojo.LoyaltyGetAppliablePointsResponseBody

internal class LoyaltyAppliablePointsLoader(
    private val viewModel: CheckoutViewModel,
) {
    suspend fun load() {
        // Success publishes the body to loyaltyAvailablePoints; an error goes to onCheckoutError
        // and leaves that value unchanged.
        when (val r = viewModel.loyaltyGetAppliablePointsUseCase.execute()) {
            is UseCaseResult.Success ->
                (viewModel.loyaltyAvailablePoints as SingleLiveEvent<LoyaltyGetAppliablePointsResponseBody>).value = r.item
            is UseCaseResult.Error -> viewModel.onCheckoutError(r.error)
        }
    }
}
