/*
 * The sealed base of every payment list row, whose id identifies the row for diffing.
 */
package ru.torletor.lentochka.presentation.payment_methods

sealed class PaymentTypeItem(open val id: String)
