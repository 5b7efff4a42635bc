/*
 * Builds the filter parameters store and exposes it as the interactor. The store is given a new
 * reducer, an initial state built from the screen arguments, ScreenOpened as its initial effect,
 * and the injected middleware, logger and dispatchers. Effects are used unchanged as actions.
 * State is read from the store's StateFlow, and effects are handed straight to the store.
 */
package com.torletor.platform.catalog.filterparameters.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.catalog.filterparameters.FilterParametersArguments
import com.lansatec.core.mvi.StoreData
import com.torletor.platform.mvi.makeStore
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class FilterParametersModel(
    middleware: Set<(Flow<FilterParametersEffect>, Flow<FilterParametersState>) -> Flow<FilterParametersEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: FilterParametersArguments
) : FilterParametersInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    private val store = makeStore(
        StoreData(
            reducer = FilterParametersReducer(),
            initState = FilterParametersReducer.initialState(arguments),
            initEffects = listOf(FilterParametersEffect.ScreenOpened),
            middleware = middleware,
            logger = logger,
            dispatchers = dispatchers,
            actionToEffect = { effect: FilterParametersEffect -> effect }
        )
    )

    override fun getStateFlow(): StateFlow<FilterParametersState> = store.stateFlow

    override fun effect(effect: FilterParametersEffect) {
        store.effect(effect)
    }
}
