/*
 * Wraps OrderUpdateGetLimitParams as a LentaRequest for the backend method orderUpdateGetLimit.
 */
package ru.torletor.network.backend.dto

import ru.lorrator.network.backend.LentaRequest

class OrderUpdateGetLimitRequest(
    params: OrderUpdateGetLimitParams
) : LentaRequest(
    method = "orderUpdateGetLimit",
    params = params
)
