/*
 * Fetches replacement actions through the repository and converts the backend response into a
 * UseCaseResult.
 */
package ru.lorrator.core.domain.common_usecases.replacements.domain

import ru.lorrator.core.R
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.core.domain.common_usecases.replacements.data.ReplacementActionsRepository
import ru.lorrator.core.resources.ResourceAssistant
import ru.lorrator.entity.pojo.ReplacementAction

class GetReplacementActionsUseCase(
    private val replacementActionsRepository: ReplacementActionsRepository,
    private val resources: ResourceAssistant
) {
    suspend fun execute(): UseCaseResult<List<ReplacementAction>> {
        return replacementActionsRepository
            .replacementActions()
            .let {
                // A non-null result becomes Success with its action list, even if an error is also
                // present; otherwise the backend error message is used, falling back to the
                // localized unknown-error string.
                it.result?.let { body -> UseCaseResult.Success(body.replacementActions) }
                    ?: UseCaseResult.Error(it.error?.message ?: resources.string(R.string.unknown_error))
            }
    }
}
