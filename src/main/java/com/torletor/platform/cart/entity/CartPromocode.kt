/*
 * Promo code paired with its action id, both required non-null strings.
 */
package com.torletor.platform.cart.entity

data class CartPromocode(val code: String, val actionId: String)
