/*
 * Holds one onboarding row's icon resource, title and subtitle.
 */
package ru.lorrator.cart.presentation.compose

data class PaymentOnboardingItem(
    val iconRes: Int,
    val title: String,
    val subTitle: String,
)
