/*
 * Factory for the replacement-actions repository built around a given BackendApi; each call
 * creates a new instance and returns it as the interface type.
 */
package ru.lorrator.core.domain.common_usecases.replacements.di

import ru.lorrator.core.domain.common_usecases.replacements.data.ReplacementActionsRepository
import ru.lorrator.core.domain.common_usecases.replacements.data.ReplacementActionsRepositoryImpl
import ru.lorrator.network.backend.BackendApi

object ReplacementsModule {

    fun repository(
        api: BackendApi
    ): ReplacementActionsRepository {
        return ReplacementActionsRepositoryImpl(
            backendApi = api
        )
    }
}
