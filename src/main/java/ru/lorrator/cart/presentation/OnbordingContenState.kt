/*
 * Holds onboarding state, where continuePayment defaults to false when it is omitted.
 */
package ru.lorrator.cart.presentation

data class OnbordingContenState(
    val continuePayment: Boolean = false
)
