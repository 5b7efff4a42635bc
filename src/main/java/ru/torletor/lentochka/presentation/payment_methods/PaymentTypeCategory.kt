/*
 * A payment category row in the payment type list, keyed by id.
 */
package ru.torletor.lentochka.presentation.payment_methods

data class PaymentTypeCategory(override val id: String,
                               val name: String)
    : PaymentTypeItem(id)
