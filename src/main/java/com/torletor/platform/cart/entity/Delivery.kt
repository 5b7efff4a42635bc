/*
 * Delivery pricing and options for a cart. Price and the flags are required, while nextPrice and
 * basketTotalForNextPrice may be null.
 */
package com.torletor.platform.cart.entity

import java.math.BigDecimal

data class Delivery(
    val price: BigDecimal,
    val nextPrice: BigDecimal?,
    val basketTotalForNextPrice: BigDecimal?,
    val intervalType: String,
    val dontCallDoor: Boolean,
    val deliveryPremature: Boolean,
    val passRequired: Boolean
)
