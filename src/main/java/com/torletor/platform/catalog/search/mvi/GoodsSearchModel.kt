/*
 * Builds the goods search screen's MVI store and exposes it through GoodsSearchInteractor. The
 * injected middleware, the reducer, and an initial state derived from the start arguments are
 * packed into StoreData and passed to makeStore. Observers read the store's state flow, and every
 * effect given to the model is forwarded unchanged to the store. The model is also a coroutine
 * scope, delegated to ModelCoroutineScopeMain built from the dispatchers.
 */
package com.torletor.platform.catalog.search.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.catalog.search.GoodsSearchArguments
import com.torletor.platform.catalog.search.mvi.reducer.GoodsSearchReducer
import com.torletor.platform.mvi.Store
import com.lansatec.core.mvi.StoreData
import com.torletor.platform.mvi.makeStore
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal class GoodsSearchModel(
    middleware: Set<(Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect>>,
    dispatchers: AppDispatchers,
    arguments: GoodsSearchArguments,
    logger: LentaLogger,
) : GoodsSearchInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * Init goes in as the store's starting effect list, and CheckStartArgumentsMiddleware waits
     * for Init before launching a deep-link search. actionToEffect is the identity because actions
     * and effects share one type here.
     */
    private val store: Store<GoodsSearchEffect, GoodsSearchState> = makeStore(
        StoreData(
            middleware,
            GoodsSearchReducer.initialState(arguments),
            listOf(GoodsSearchEffect.Init),
            logger,
            GoodsSearchReducer(),
            dispatchers,
            actionToEffect = { effect: GoodsSearchEffect -> effect }
        )
    )

    override fun getStateFlow(): StateFlow<GoodsSearchState> = store.stateFlow

    override fun effect(effect: GoodsSearchEffect) {
        store.effect(effect)
    }
}
