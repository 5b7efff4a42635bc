package ru.lorrator.network.backend.executor

import ru.lorrator.network.backend.LentaRequest
import ru.lorrator.network.backend.LentaResponse

/**
 * Runs one JSON-RPC call: execute suspends until function has answered the request.
 */
interface JrpcExecutor {
    suspend fun <T> execute(request: LentaRequest, function: suspend (LentaRequest) -> LentaResponse<T>): LentaResponse<T>
}
