/*
 * Consumes cart use case results while the cart screen is started. On success it finishes the
 * modify transaction's child, publishes the modified cart and makes sure a delivery interval is
 * applied. On error it reports the failure.
 */
package ru.lorrator.cart.presentation

import kotlinx.coroutines.flow.FlowCollector
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.entity.pojo.CartList

class CartResultCollector(private val viewModel: ShoppingCartViewModel) : FlowCollector<UseCaseResult<CartList>> {

    override suspend fun emit(result: UseCaseResult<CartList>) {
        // Results that arrive while the screen is not started are dropped, so the progress flag is
        // left unchanged.
        if (viewModel.cartUtils.isShoppingCartFragmentStarted) {
            viewModel.progress.value = false

            when (result) {
                is UseCaseResult.Success -> {
                    val transaction = viewModel.modifyCartTransaction
                    transaction?.finishChild("CartItemModify")

                    viewModel._onCartItemModified.value = result.item

                    if (!viewModel.cartUtils.isDeliverySelected()) {
                        // A known interval is set as the target. When deliveryInterval is null,
                        // intervals are fetched instead; the elvis branch would also run if
                        // setDeliveryIntervalAsTarget returned null.
                        viewModel.cartUtils.deliveryInterval?.let {
                            viewModel.setDeliveryIntervalAsTarget(it, true)
                        } ?: viewModel.getIntervalsAndUpdateCart()
                    }
                }

                is UseCaseResult.Error -> {
                    viewModel.onCartError(result.error)
                }
            }
        }
    }

}
