/*
 * Payment-list entry for a saved card, identified by its own id.
 */
package ru.torletor.lentochka.presentation.payment_methods

internal data class Card(
    override val id: String,
    val provider: CardProvider,
    val cardNumber: String
) : PaymentTypeItem(id)
