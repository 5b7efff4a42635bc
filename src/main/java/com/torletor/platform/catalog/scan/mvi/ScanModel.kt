/*
 * Wraps a generic MVI store for the scan screen. Callers push effects in through effect(), and the
 * store is built from the middleware set and ScanReducer. Callers read the resulting ScanState
 * from getStateFlow(). One-off commands travel separately on an injected shared flow rather than
 * through state.
 */
package com.torletor.platform.catalog.scan.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.catalog.scan.mvi.reducer.ScanReducer
import com.torletor.platform.mvi.Store
import com.lansatec.core.mvi.StoreData
import com.torletor.platform.mvi.makeStore
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

class ScanModel(
    middleware: Set<(Flow<ScanEffect>, Flow<ScanState>) -> Flow<ScanEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    private val sideEffectsFlow: MutableSharedFlow<ScanSideEffect>,
) : ScanInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {
    /**
     * The store starts from ScanReducer.initialState() with Init already queued. Because
     * actionToEffect is the identity, effects reach the store unconverted.
     */
    private val store: Store<ScanEffect, ScanState> = makeStore(
        StoreData(
            middleware,
            ScanReducer.initialState(),
            listOf(ScanEffect.Init),
            logger,
            ScanReducer(),
            dispatchers,
            actionToEffect = { effect: ScanEffect -> effect }
        )
    )
    override fun getStateFlow(): StateFlow<ScanState> = store.stateFlow
    /**
     * Returned as is, and this class never emits into it, so whatever emits must hold the same
     * flow instance.
     */
    override fun getSideEffects(): Flow<ScanSideEffect> = sideEffectsFlow

    override fun effect(effect: ScanEffect) {
        store.effect(effect)
    }
}
