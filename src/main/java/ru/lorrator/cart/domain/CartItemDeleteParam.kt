/*
 * Input for CartItemDeleteUseCase: item id plus three request flags.
 */
package ru.lorrator.cart.domain

import ru.lorrator.core.domain.UseCaseParam

data class CartItemDeleteParam(
    val goodItemId: String,
    val needCarousels: Boolean,
    val forceFillDelivery: Boolean,
    val cartNotices: Boolean
) : UseCaseParam()
