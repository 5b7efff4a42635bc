/*
 * Looks up an order through the old REST API, sending BackendImpl's androidId ahead of id and
 * hash.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.OrderList
import ru.lorrator.entity.pojo.Utkoresponse

suspend fun orderLookupResponse(id: String, hash: String): Utkoresponse<OrderList> =
    BackendImpl.lentaOldRestApi.orderLookup(BackendImpl.androidId, id, hash)
