/*
 * Singleton payment-list entry whose id is its class simple name.
 */
package ru.torletor.lentochka.presentation.payment_methods

internal object NoCards : PaymentTypeItem(NoCards::class.java.simpleName)
