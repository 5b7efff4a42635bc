/*
 * Asks the old REST API for delivery intervals using a request key and a delivery group GUID.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.DeliveryIntervalSearchResponseBody
import ru.lorrator.entity.pojo.Utkoresponse

/**
 * BackendImpl's androidId leads the argument list, and the key and group GUID follow unchanged.
 */
suspend fun proceedIntervalsRequestKeyResponse(key: String, deliveryGroupGuid: String): Utkoresponse<DeliveryIntervalSearchResponseBody> =
    BackendImpl.lentaOldRestApi.intervals(BackendImpl.androidId, key, deliveryGroupGuid)
