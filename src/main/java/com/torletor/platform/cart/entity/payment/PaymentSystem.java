/*
 * Enumerates payment system choices, with NEW_CARD alongside the named card kinds.
 */
package com.torletor.platform.cart.entity.payment;

public enum PaymentSystem {
    NEW_CARD,
    SBER,
    MIR,
    VISA,
    MASTER,
    CARD
}
