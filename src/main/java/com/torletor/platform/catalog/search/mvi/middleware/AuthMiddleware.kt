/*
 * Middleware that turns each value from the auth data source's authorized flow into an
 * AuthStatusChanged effect. Login state can then reach the reducer through the same effect path as
 * user actions. Because of mapLatest, every emitted flag yields exactly one effect.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

internal class AuthMiddleware(
    private val dataSource: AuthStatusDataSource
) : (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect> {

    override fun invoke(
        effects: Flow<GoodsSearchEffect>,
        states: Flow<GoodsSearchState>
    ): Flow<GoodsSearchEffect> {
        // Driven only by the auth data source; effects and states are ignored.
        return dataSource.isAuthorizedFlow()
            .mapLatest { isAuthorized -> GoodsSearchEffect.AuthStatusChanged(isAuthorized) }
    }
}
