/*
 * Asks the backend whether a newer app version exists. It sends a request named "appUpdate"
 * through the JRPC executor, which invokes AppUpdateApi.checkUpdate and returns the DTO wrapped in
 * LentaResponse.
 */
package ru.torletor.update.impl.data.datasource

import ru.torletor.update.impl.data.api.AppUpdateApi
import ru.torletor.update.impl.data.dto.AppUpdateDto
import ru.lorrator.network.backend.LentaRequest
import ru.lorrator.network.backend.LentaResponse
import ru.lorrator.network.backend.executor.JrpcExecutor

class AppUpdateDataSource(
    private val api: AppUpdateApi,
    private val executor: JrpcExecutor
) {

    suspend fun checkNewVersionApp(): LentaResponse<AppUpdateDto> =
        executor.execute(LentaRequest(method = "appUpdate"), api::checkUpdate)
}
