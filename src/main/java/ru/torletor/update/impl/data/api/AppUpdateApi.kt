package ru.torletor.update.impl.data.api

import retrofit2.http.Body
import retrofit2.http.POST
import ru.lorrator.network.backend.LentaRequest
import ru.lorrator.network.backend.LentaResponse
import ru.torletor.update.impl.data.dto.AppUpdateDto

/**
 * JSON-RPC call "appUpdate": whether a newer version of the app is out, and where to get it.
 */
interface AppUpdateApi {

    @POST("/jrpc")
    suspend fun checkUpdate(@Body request: LentaRequest): LentaResponse<AppUpdateDto>
}
