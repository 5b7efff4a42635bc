package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.Utkoresponse

// The old REST API exposes the payment URL reset as its `apply` endpoint
suspend fun orderResetPaymentUrlResponse(id: String, hash: String): Utkoresponse<Utkoresponse.BaseBody> =
    BackendImpl.lentaOldRestApi.apply(BackendImpl.androidId, id, hash)
