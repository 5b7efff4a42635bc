package com.torletor.platform.receivemethod.map

import com.lansatec.core.ModelCoroutineScopeMain
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.mvi.Store
import com.lansatec.core.mvi.StoreData
import com.lansatec.core.mvi.makeStore
import com.torletor.platform.receivemethod.map.reducer.SelectOnMapReducer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

class SelectOnMapModel(
    middleware: Set<(Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    private val sideEffectsFlow: MutableSharedFlow<SelectOnMapSideEffect>
) : SelectOnMapInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The store starts from the reducer's initial state and runs with no plugins; the injected
     * middleware turn effects into further effects.
     */
    val store: Store<SelectOnMapAction, SelectOnMapEffect, SelectOnMapState> =
        makeStore(
            StoreData(
                middleware = middleware,
                state = SelectOnMapReducer.initialState(),
                plugins = listOf(),
                logger = logger,
                reducer = SelectOnMapReducer(),
                dispatchers = dispatchers,
                actionToEffect = ::actionToEffect
            )
        )

    override val stateFlow: StateFlow<SelectOnMapState> = store.stateFlow

    /**
     * Exposed as a read-only Flow so consumers can collect but never emit side effects.
     */
    override val sideEffects: Flow<SelectOnMapSideEffect>
        get() = sideEffectsFlow

    /**
     * Every action goes through the store, so state changes only via the reducer.
     */
    override fun action(action: SelectOnMapAction) {
        store.action(action)
    }

    private companion object
}
