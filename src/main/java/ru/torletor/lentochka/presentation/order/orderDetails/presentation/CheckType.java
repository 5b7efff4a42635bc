/*
 * Holds two check types, REFUND then PAYMENT, so REFUND has ordinal 0.
 */
package ru.torletor.lentochka.presentation.order.orderDetails.presentation;

public enum CheckType {
    REFUND, PAYMENT
}
