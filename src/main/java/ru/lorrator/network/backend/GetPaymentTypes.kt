/*
 * Requests payment types from the old REST API. It adds BackendImpl's Android ID to the caller's
 * ecc and version and returns the Utkoresponse as is.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.PaymentTypesResponseBody
import ru.lorrator.entity.pojo.Utkoresponse

internal suspend fun getPaymentTypesResponse(ecc: String, version: String): Utkoresponse<PaymentTypesResponseBody> =
    BackendImpl.lentaOldRestApi.getPaymentTypes(
        BackendImpl.androidId,
        ecc,
        version
    )
