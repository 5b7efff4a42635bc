/*
 * Wraps a store built from the categories reducer, its initial state and the given middleware, and
 * exposes that store's state flow while forwarding each incoming effect to it.
 */
package com.torletor.platform.catalog.categories.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.mvi.Store
import com.lansatec.core.mvi.StoreData
import com.torletor.platform.mvi.makeStore
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class GoodsCategoriesModel(
    middleware: Set<(Flow<GoodsCategoriesEffect>, Flow<GoodsCategoriesState>) -> Flow<GoodsCategoriesEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger
) : GoodsCategoriesInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The store is created at construction with Init as its only initial effect; actions map to
     * effects unchanged, so input to effect() reaches the store as it is.
     */
    private val store: Store<GoodsCategoriesEffect, GoodsCategoriesState> = makeStore(
        StoreData(
            middleware = middleware,
            initState = GoodsCategoriesReducer.initialState(),
            initEffects = listOf(GoodsCategoriesEffect.Init),
            logger = logger,
            reducer = GoodsCategoriesReducer(),
            dispatchers = dispatchers,
            actionToEffect = { effect: GoodsCategoriesEffect -> effect }
        )
    )

    override fun getStateFlow(): StateFlow<GoodsCategoriesState> = store.stateFlow

    override fun effect(effect: GoodsCategoriesEffect) {
        store.effect(effect)
    }
}
