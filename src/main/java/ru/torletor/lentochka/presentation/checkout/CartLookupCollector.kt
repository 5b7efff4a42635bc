/*
 * Passes each emitted cart list to the checkout fragment, but drops it once the fragment's binding
 * has been cleared.
 */
package ru.torletor.lentochka.presentation.checkout

import kotlinx.coroutines.flow.FlowCollector
import ru.lorrator.entity.pojo.CartList

class CartLookupCollector(private val fragment: CheckoutFragment) : FlowCollector<CartList> {
    override suspend fun emit(value: CartList) {
        with(fragment) {
            if (_binding != null) onCartLookupComplete(value)
        }
    }
}
