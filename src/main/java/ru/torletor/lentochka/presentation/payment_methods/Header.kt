package ru.torletor.lentochka.presentation.payment_methods

/**
 * A group title in the payment methods list; its title is its id, as no two groups share one.
 */
internal data class Header(val title: String) : PaymentTypeItem(title)
