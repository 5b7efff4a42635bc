/*
 * Fetches delivery intervals for editing an order by passing the nullable request straight to the
 * backend API and returning its typed response.
 */
package ru.lorrator.entity.pojo

import ru.lorrator.network.backend.BackendImpl
import ru.lorrator.network.backend.LentaRequest
import ru.lorrator.network.backend.LentaResponse
import ru.lorrator.entity.pojo.DeliveryIntervalsResponseBody

suspend fun intervalsForOrderEditHandler(
    request: LentaRequest?
): LentaResponse<DeliveryIntervalsResponseBody> {
    return BackendImpl.lentaApi.deliveryIntervalsForEditOrder(request)
}
