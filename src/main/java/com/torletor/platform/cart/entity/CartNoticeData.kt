/*
 * Monetary amounts attached to a cart notice, each of which may be null.
 */
package com.torletor.platform.cart.entity

import java.math.BigDecimal

data class CartNoticeData(
    val minCost: BigDecimal?,
    val necessary: BigDecimal?,
    val foodboxMin: BigDecimal?
)
