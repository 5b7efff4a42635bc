/*
 * Handles cart setup results while the cart screen is started. It clears progress, then sets up
 * the interval and cart on success or reports the error.
 */
package ru.lorrator.cart.presentation

import kotlinx.coroutines.flow.FlowCollector
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.entity.pojo.CartList

class CartSetupCollector(private val viewModel: ShoppingCartViewModel) : FlowCollector<UseCaseResult<CartList>> {

    override suspend fun emit(result: UseCaseResult<CartList>) {
        if (viewModel.cartUtils.isShoppingCartFragmentStarted) {
            viewModel.progress.value = false
            when (result) {
                is UseCaseResult.Success -> {
                    // The flag passed is true only when no delivery is selected yet.
                    viewModel.setupIntervalAndUpdateCart(!viewModel.cartUtils.isDeliverySelected())
                }

                is UseCaseResult.Error -> {
                    viewModel.onCartError(result.error)
                }
            }
        }
    }

}
