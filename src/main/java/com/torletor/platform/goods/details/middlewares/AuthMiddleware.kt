/*
 * Turns the authorization status stream from AuthStatusRepository into AuthStatusChanged effects
 * for the goods details screen, without reading the incoming effects or states flows.
 */
package com.torletor.platform.goods.details.middlewares

import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsState
import com.torletor.platform.goods.details.repository.AuthStatusRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class AuthMiddleware(
    private val repository: AuthStatusRepository
) : GoodsDetailsMiddleware {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> {
        // mapLatest cancels an unfinished mapping when a newer status arrives, but this mapping
        // only wraps the boolean, so each emitted status yields one effect.
        return repository
            .isAuthorizedFlow()
            .mapLatest { isAuthorized ->
                GoodsDetailsEffect.AuthStatusChanged(
                    isAuthorized = isAuthorized
                )
            }
    }
}
