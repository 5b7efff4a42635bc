/*
 * Builds the goods listing MVI store and exposes it through the interactor interface: callers read
 * state from a StateFlow and push effects in. The store starts from the reducer's initial state
 * for the given arguments and is given two initial effects, a first-page request and a chips
 * request. Middleware receive the effect and state flows and return further effects.
 */
package com.torletor.platform.catalog.listing.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.reducer.GoodsListingReducer
import com.lansatec.core.mvi.StoreData
import com.torletor.platform.mvi.makeStore
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Model of Goods listing MVI component
 *
 * @param middleware A set of middleware that will be applied to Store.
 * @param dispatchers Coroutine dispatchers
 * @param logger A logger
 * @property store A MVI store
 */
internal class GoodsListingModel(
    middleware: Set<(Flow<GoodsListingEffect>, Flow<GoodsListingState>) -> Flow<GoodsListingEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: GoodsListingArguments
) : GoodsListingInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * actionToEffect is the identity because actions and effects share the GoodsListingEffect
     * type. The initial effects ask for the first page of items and for the chips.
     */
    private val store = makeStore(
        StoreData(
            middleware = middleware,
            initState = GoodsListingReducer.initialState(arguments),
            initEffects = listOf(
                GoodsListingEffect.Items.FirstPage.Request,
                GoodsListingEffect.Chips.Request
            ),
            logger = logger,
            reducer = GoodsListingReducer(arguments),
            dispatchers = dispatchers,
            actionToEffect = { effect: GoodsListingEffect -> effect }
        )
    )

    override fun getStateFlow(): StateFlow<GoodsListingState> = store.stateFlow

    /**
     * Forwards the effect to the store unchanged; nothing is filtered here.
     */
    override fun effect(effect: GoodsListingEffect) {
        store.effect(effect)
    }
}
