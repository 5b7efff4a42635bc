/*
 * Repository implementation that forwards the replacement-actions request directly to the backend
 * API and returns its response wrapper unchanged, with no mapping or error handling.
 */
package ru.lorrator.core.domain.common_usecases.replacements.data

import ru.lorrator.entity.pojo.ReplacementActionsResponseBody
import ru.lorrator.network.backend.BackendApi
import ru.lorrator.network.backend.LentaResponse

class ReplacementActionsRepositoryImpl(
    private val backendApi: BackendApi
) : ReplacementActionsRepository {
    override suspend fun replacementActions(): LentaResponse<ReplacementActionsResponseBody> {
        return backendApi.replacementActions()
    }
}
