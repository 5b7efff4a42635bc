/*
 * Lists the card payment networks that are recognised, with UNKNOWN for any other.
 */
package ru.torletor.lentochka.presentation.payment_methods;

public enum  CardProvider {
    VISA,
    MASTERCARD,
    MIR,
    AMEX,
    JCB,
    CUP,
    UNKNOWN
}
