/*
 * Wraps a store for the goods filters screen. The reducer builds the initial state from the screen
 * arguments. The injected middleware functions each turn the effect and state flows into further
 * effects and are handed to the store. Callers read state through getStateFlow and push effects
 * through effect.
 */
package com.torletor.platform.catalog.filters.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.catalog.filters.GoodsFiltersArguments
import com.torletor.platform.mvi.Store
import com.lansatec.core.mvi.StoreData
import com.torletor.platform.mvi.makeStore
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class GoodsFiltersModel(
    middleware: Set<(Flow<GoodsFiltersEffect>, Flow<GoodsFiltersState>) -> Flow<GoodsFiltersEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: GoodsFiltersArguments
) : GoodsFiltersInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    private val store: Store<GoodsFiltersEffect, GoodsFiltersState> = makeStore(
        StoreData(
            middleware = middleware,
            initState = GoodsFiltersReducer.initialState(arguments),
            initEffects = emptyList(),
            logger = logger,
            reducer = GoodsFiltersReducer(),
            dispatchers = dispatchers,
            actionToEffect = { effect: GoodsFiltersEffect -> effect }
        )
    )

    override fun getStateFlow(): StateFlow<GoodsFiltersState> = store.stateFlow

    override fun effect(effect: GoodsFiltersEffect) {
        store.effect(effect)
    }
}
