/*
 * Selects the interval lookup; addressId wins when both ids are set.
 */
package ru.lorrator.cart.domain

import ru.lorrator.core.domain.UseCaseParam

data class IntervalsParam(
    val addressId: String? = null, val orderId: String? = null
) : UseCaseParam()
