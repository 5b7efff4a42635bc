/*
 * Exposes authorization state by returning the data source's flow on each access, without
 * transforming or combining its values.
 */
package com.torletor.platform.receivemethod.repository

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import kotlinx.coroutines.flow.Flow

class AuthStatusRepositoryImpl(
    private val authStatusDataSource: AuthStatusDataSource
) : AuthStatusRepository {
    override val isAuthorizedFlow: Flow<Boolean>
        get() = authStatusDataSource.isAuthorizedFlow
}
