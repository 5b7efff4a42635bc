/*
 * Builds the sort screen's store and exposes it as a GoodsSortInteractor. makeStore receives the
 * reducer, the injected middleware set and an initial state built from the arguments' current sort
 * type. Callers push effects through effect() and observe the resulting state through
 * getStateFlow(). The store runs in a main-dispatcher coroutine scope that this model provides.
 */
package com.torletor.platform.catalog.sort.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.catalog.sort.GoodsSortArguments
import com.torletor.platform.mvi.Store
import com.lansatec.core.mvi.StoreData
import com.torletor.platform.mvi.makeStore
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class GoodsSortModel(
    middleware: Set<(Flow<GoodsSortEffect>, Flow<GoodsSortState>) -> Flow<GoodsSortEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: GoodsSortArguments,
) : GoodsSortInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    private val store: Store<GoodsSortEffect, GoodsSortState> = makeStore(
        StoreData(
            middleware = middleware,
            initState = GoodsSortReducer.initialState(arguments),
            initEffects = listOf(),
            reducer = GoodsSortReducer(),
            logger = logger,
            dispatchers = dispatchers,
            actionToEffect = { effect: GoodsSortEffect -> effect }
        )
    )

    override fun getStateFlow(): StateFlow<GoodsSortState> = store.stateFlow

    /**
     * Passes the effect straight to the store; this model does no handling of its own.
     */
    override fun effect(effect: GoodsSortEffect) {
        store.effect(effect)
    }
}
