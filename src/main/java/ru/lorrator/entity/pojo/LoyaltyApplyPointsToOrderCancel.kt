package ru.lorrator.entity.pojo

import ru.lorrator.entity.pojo.SuccessResponseBody

/**
 * Calls the same lentaApi.apply as loyaltyApplyPointsToOrder, request passed unchanged.
 */
suspend fun loyaltyApplyPointsToOrderCancel(
    request: LentaRequest?
): LentaResponse<SuccessResponseBody?> {
    return BackendImpl.lentaApi.apply(request)
}
