/*
 * Options that shape the cart request; both default to false.
 */
package ru.lorrator.cart.domain

import ru.lorrator.core.domain.UseCaseParam

data class GetCartParam(
    val needCarousels: Boolean = false,
    val forceFillDelivery: Boolean = false
) : UseCaseParam()
