/*
 * Starts a history load whenever the screen initializes: each Init arriving on the effect flow is
 * mapped to exactly one History.Load effect.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

internal class LoadHistoryMiddleware : Middleware<GoodsSearchEffect, GoodsSearchState> {

    /**
     * The states flow is not read, and every other effect type is dropped.
     */
    override fun invoke(
        effects: Flow<GoodsSearchEffect>,
        states: Flow<GoodsSearchState>
    ): Flow<GoodsSearchEffect> =
        effects.filterIsInstance<GoodsSearchEffect.Init>().map { GoodsSearchEffect.History.Load }
}
