/*
 * Exposes the authorization status by returning the data source's boolean flow directly, with no
 * mapping, caching or state of its own.
 */
package com.torletor.platform.goods.repository

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.goods.details.repository.AuthStatusRepository
import kotlinx.coroutines.flow.Flow

class AuthStatusRepositoryImpl(private val authStatusDataSource: AuthStatusDataSource) : AuthStatusRepository {
    override fun isAuthorizedFlow(): Flow<Boolean> {
        return authStatusDataSource.isAuthorizedFlow()
    }
}
