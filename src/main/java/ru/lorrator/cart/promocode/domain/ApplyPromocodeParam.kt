/*
 * Input for applying a promocode: the code, an optional source string and an optional current
 * cart.
 */
package ru.lorrator.cart.promocode.domain

import ru.lorrator.core.domain.UseCaseParam
import ru.lorrator.entity.pojo.Cart

data class ApplyPromocodeParam(
    val source: String?, // Откуда идет запрос
    val code: String,
    val cart: Cart?
) : UseCaseParam()
