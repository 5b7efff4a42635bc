package ru.lorrator.core.domain.common_usecases.replacements.data

import ru.lorrator.entity.pojo.ReplacementActionsResponseBody
import ru.lorrator.network.backend.LentaResponse

/**
 * Source of the actions the customer may choose for goods that have to be replaced.
 */
interface ReplacementActionsRepository {
    suspend fun replacementActions(): LentaResponse<ReplacementActionsResponseBody>
}
