/*
 * Promo code discount kind: a percentage or an absolute amount.
 */
package com.torletor.platform.cart.entity;

public enum PromocodeDiscountType {
    PERCENT,
    ABSOLUTE;
}
