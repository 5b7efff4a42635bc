/*
 * Text for a payment type; its description stays hidden unless enabled.
 */
package ru.torletor.lentochka.presentation.checkout

data class PaymentTypeInfoState(
    val title: String,
    val description: String? = null,
    val isDescriptionVisible: Boolean = false,
)
