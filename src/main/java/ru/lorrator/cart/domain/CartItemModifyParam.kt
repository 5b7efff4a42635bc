/*
 * Input for CartItemModifyUseCase; its three optional flags default to false when omitted.
 */
package ru.lorrator.cart.domain

import ru.lorrator.core.domain.UseCaseParam

data class CartItemModifyParam(
    val goodItemId: String,
    val quantity: Int,
    val chipsPerItem: Int,
    val needCarousels: Boolean = false,
    val cartNotices: Boolean = false,
    val forceFillDelivery: Boolean = false
) : UseCaseParam()
