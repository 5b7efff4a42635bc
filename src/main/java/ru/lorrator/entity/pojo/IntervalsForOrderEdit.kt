package ru.lorrator.entity.pojo

import ru.lorrator.entity.pojo.DeliveryIntervalsResponseBody

/**
 * Suspends until lentaApi answers; a null request is passed through unchanged.
 */
suspend fun intervalsForOrderEdit(
    request: LentaRequest?
): LentaResponse<DeliveryIntervalsResponseBody?> {
    return BackendImpl.lentaApi.deliveryIntervalsForEditOrder(request)
}
