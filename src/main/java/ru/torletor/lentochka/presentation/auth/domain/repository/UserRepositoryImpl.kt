/*
 * Backs UserRepository by passing the user lookup straight through to the backend API, with no
 * caching or mapping.
 */
package ru.torletor.lentochka.presentation.auth.domain.repository

import ru.lorrator.entity.pojo.UserLookup
import ru.lorrator.network.backend.BackendApi

class UserRepositoryImpl(
    private val api: BackendApi
):UserRepository {
    override suspend fun user(): UserLookup {
        return api.userLookup()
    }
}
