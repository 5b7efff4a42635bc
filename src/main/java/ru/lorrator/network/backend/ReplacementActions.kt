/*
 * Forwards a LentaRequest unchanged to lentaApi.replacementActions and returns its typed
 * LentaResponse, with no processing of its own.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.ReplacementActionsResponseBody

class ReplacementActions  {

    suspend operator fun invoke(request: LentaRequest) : LentaResponse<ReplacementActionsResponseBody> {
        return BackendImpl.lentaApi.replacementActions(request)
    }

}
