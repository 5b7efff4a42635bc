/*
 * Wraps an MVI store for the scan-history screen and exposes it through ScanHistoryInteractor. The
 * store is built during construction from the reducer's initial state, the injected middleware and
 * Items.Request as the first effect, so loading begins as soon as the model exists. Callers read
 * state from getStateFlow and send effects through effect. The model is also a CoroutineScope
 * whose context comes from modelScope.
 */
package com.torletor.platform.catalog.scanHistory.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.catalog.scanHistory.mvi.reducer.ScanHistoryReducer
import com.torletor.platform.mvi.Store
import com.lansatec.core.mvi.StoreData
import com.torletor.platform.mvi.makeStore
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext

class ScanHistoryModel(
    middleware: Set<(Flow<ScanHistoryEffect>, Flow<ScanHistoryState>) -> Flow<ScanHistoryEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger
) : ScanHistoryInteractor, CoroutineScope {

    /**
     * modelScope only supplies the model's coroutineContext; the store is given the dispatchers
     * separately.
     */
    private val modelScope = ModelCoroutineScopeMain(dispatchers)

    private val store: Store<ScanHistoryEffect, ScanHistoryState> = makeStore(
        StoreData(
            middleware = middleware,
            initState = ScanHistoryReducer.initialState(),
            initEffects = listOf(ScanHistoryEffect.Items.Request),
            reducer = ScanHistoryReducer(),
            logger = logger,
            dispatchers = dispatchers,
            actionToEffect = { effect: ScanHistoryEffect -> effect }
        )
    )

    /**
     * Returns the store's own StateFlow, so collectors get the current state immediately and then
     * each later state.
     */
    override fun getStateFlow(): StateFlow<ScanHistoryState> = store.stateFlow

    override fun effect(effect: ScanHistoryEffect) = store.effect(effect)

    override val coroutineContext: CoroutineContext
        get() = modelScope.coroutineContext
}
