/*
 * Wraps an MVI store for the subcategories screen. Effects passed to effect go into the store,
 * which runs the injected middleware and the reducer. The resulting state is exposed as a
 * StateFlow. The store starts from the reducer's initial state with no initial effects. The model
 * is its own coroutine scope, built from the given dispatchers.
 */
package com.torletor.platform.catalog.subcategories.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesArguments
import com.torletor.platform.mvi.Store
import com.lansatec.core.mvi.StoreData
import com.torletor.platform.mvi.makeStore
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class GoodsSubCategoriesModel(
    middleware: Set<(Flow<GoodsSubCategoriesEffect>, Flow<GoodsSubCategoriesState>) -> Flow<GoodsSubCategoriesEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: GoodsSubCategoriesArguments
) : GoodsSubCategoriesInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * actionToEffect is the identity, so the store's actions and effects are the same objects.
     */
    private val store: Store<GoodsSubCategoriesEffect, GoodsSubCategoriesState> = makeStore(
        StoreData(
            middleware = middleware,
            initState = GoodsSubCategoriesReducer.initialState(),
            initEffects = emptyList(),
            logger = logger,
            reducer = GoodsSubCategoriesReducer(),
            dispatchers = dispatchers,
            actionToEffect = { effect: GoodsSubCategoriesEffect -> effect }
        )
    )

    /**
     * Callers read the current and later states here; the value starts as the reducer's initial
     * state.
     */
    override fun getStateFlow(): StateFlow<GoodsSubCategoriesState> = store.stateFlow

    override fun effect(effect: GoodsSubCategoriesEffect) {
        store.effect(effect)
    }

}
