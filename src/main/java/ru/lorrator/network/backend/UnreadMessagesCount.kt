/*
 * Forwards a LentaRequest to lentaApi.unreadMessagesCount and returns the typed LentaResponse
 * without inspecting it.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.UnreadMessagesCountResponseBody

class UnreadMessagesCount  {

    suspend operator fun invoke(request: LentaRequest) : LentaResponse<UnreadMessagesCountResponseBody> {
        return BackendImpl.lentaApi.unreadMessagesCount(request)
    }

}
