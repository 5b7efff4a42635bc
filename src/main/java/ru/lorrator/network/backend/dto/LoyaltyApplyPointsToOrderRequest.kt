/*
 * Sends LoyaltyApplyPointsToOrderParams under the LentaRequest method name
 * loyaltyApplyPointsToOrder.
 */
package ru.lorrator.network.backend.dto

import ru.lorrator.network.backend.LentaRequest

class LoyaltyApplyPointsToOrderRequest(
    params: LoyaltyApplyPointsToOrderParams
) : LentaRequest(
    method = "loyaltyApplyPointsToOrder",
    params = params
)
