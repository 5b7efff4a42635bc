/*
 * Routes incoming events to the shopping cart view model. A looked-up cart replaces the cart value
 * directly, while item changes and authorization are passed on to view model methods.
 */
package ru.lorrator.cart.presentation

import ru.lorrator.core.events.CartItemModifyEvent
import ru.lorrator.core.events.CartLookupEvent
import ru.lorrator.core.events.UserAuthorizedEvent

class CartEventCollector(private val viewModel: ShoppingCartViewModel) {

    /**
     * Any other event type, and null, matches no branch and is ignored.
     */
    fun handle(event: Any?) {
        when (event) {
            is CartLookupEvent -> {
                viewModel._cart.value = event.cart
            }

            is CartItemModifyEvent -> {
                viewModel.cartItemModify(event.goodsItem)
            }

            is UserAuthorizedEvent -> {
                viewModel.onNavigateToCart()
            }
        }
    }

}
