/*
 * Holds order details already formatted as display strings, plus the payment status colour as a
 * packed colour int and an editability flag.
 */
package ru.torletor.lentochka.presentation.order.orderDetails.presentation

import androidx.annotation.ColorInt

data class OrderInfoState(
    val address: String,
    val buyerNote: String,
    val replacementAction: String,
    val deliveryTime: String,
    val price: String,
    val paymentCard: String,
    val paymentStatusDescription: String,
    @ColorInt val paymentStatusColor: Int,
    val isEditable: Boolean
)
