/*
 * Carries a promocode's discount, optional discount type, free-delivery flag and minCost as an
 * immutable value.
 */
package com.torletor.platform.cart.entity

import java.math.BigDecimal

data class PromocodeAction(
    val id: String,
    val discount: BigDecimal,
    val discountType: PromocodeDiscountType?,
    val freeDelivery: Boolean,
    val minCost: BigDecimal,
)
