/*
 * Fetches a pending request key for an order from the old REST API, adding the device androidId to
 * the call.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.Utkoresponse
import ru.lorrator.network.backend.dto.PendingRequestKeyResponseBody

/**
 * Being internal, this function can only be called from code in the same module.
 */
internal suspend fun pendingRequestKeyResponse(orderId: String, pendingId: String): Utkoresponse<PendingRequestKeyResponseBody> =
    BackendImpl.lentaOldRestApi.pendingRequestKey(BackendImpl.androidId, orderId, pendingId)
