/*
 * Passes the repository's authorization flow through as effects, wrapping each emitted value in an
 * authorized-status effect.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.receivemethod.repository.AuthStatusRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SelectOnMapAuthStatusMiddleware(
    private val authStatusRepository: AuthStatusRepository
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    /**
     * Both parameters are ignored, so the output follows only the repository flow and emits as
     * often as it does.
     */
    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect> = authStatusRepository.isAuthorizedFlow
        .map(SelectOnMapEffect.Initialized::AuthorizedStatus)
}
