/*
 * Turns the stamps repository's flow of available stamps into AvailableStampsLoaded effects, one
 * per emission, ignoring the incoming effects and states entirely.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ReceiveStampsAvailableMiddleware(
    private val stampsRepository: StampsRepository
) : Middleware<GoodsSearchEffect, GoodsSearchState> {

    override fun invoke(
        effects: Flow<GoodsSearchEffect>,
        states: Flow<GoodsSearchState>
    ): Flow<GoodsSearchEffect> {
        // Emission timing follows the repository flow alone, not user actions or state changes.
        return stampsRepository
            .getAvailableStampsFlow()
            .map { GoodsSearchEffect.AvailableStampsLoaded(it) }
    }
}
