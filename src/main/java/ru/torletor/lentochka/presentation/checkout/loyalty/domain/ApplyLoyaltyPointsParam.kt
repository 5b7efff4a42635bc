/*
 * Carries the points amount to apply to the order.
 */
package ru.torletor.lentochka.presentation.checkout.loyalty.domain

import ru.lorrator.core.domain.UseCaseParam

data class ApplyLoyaltyPointsParam(
    val points: Double
) : UseCaseParam()
