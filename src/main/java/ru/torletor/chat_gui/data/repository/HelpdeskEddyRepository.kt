/*
 * Fetches a helpdesk link through BackendApi in a coroutine and returns it, or null when the
 * response carries no result.
 */
package ru.torletor.chat_gui.data.repository

import ru.lorrator.entity.pojo.HelpdeskEddyResponse
import ru.lorrator.network.backend.BackendApi
import ru.lorrator.network.backend.LentaResponse

class HelpdeskEddyRepository(
    val backendApi: BackendApi
) {

    suspend fun getHelpdeskEddy(): String? {
        val response: LentaResponse<HelpdeskEddyResponse> = backendApi.helpdeskEddy()

        return response.result?.link
    }
}
