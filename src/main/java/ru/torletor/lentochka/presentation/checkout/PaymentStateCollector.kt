/*
 * Reacts to each payment state: if it says to continue, asks the fragment's view model to create
 * the order; otherwise it re-enables the fragment's views.
 */
package ru.torletor.lentochka.presentation.checkout

import kotlinx.coroutines.flow.FlowCollector
import ru.lorrator.cart.presentation.OnbordingContenState

class PaymentStateCollector(private val fragment: CheckoutFragment) : FlowCollector<OnbordingContenState> {
    override suspend fun emit(value: OnbordingContenState) {
        if (value.continuePayment) fragment.vm.createOrder()
        else fragment.viewsEnableToggle(true)
    }
}
