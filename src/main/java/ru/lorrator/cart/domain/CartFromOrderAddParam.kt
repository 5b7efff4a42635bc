/*
 * Input for CartFromOrderAddUseCase: the order id plus the forUpdate and needCarousels flags.
 */
package ru.lorrator.cart.domain

import ru.lorrator.core.domain.UseCaseParam

data class CartFromOrderAddParam(val orderId: String, val forUpdate: Boolean, val needCarousels: Boolean) :
    UseCaseParam()
