/*
 * Builds the search-address screen's store and exposes it as the interactor. Each action goes to
 * store.action, actionToEffect turns it into an effect, and SearchAddressReducer folds effects
 * into the state published on stateFlow. The middleware set gets the effect and state flows and
 * returns more effects. The model is itself a CoroutineScope delegated to ModelCoroutineScopeMain,
 * so its owner can cancel it.
 */
package com.torletor.platform.receivemethod.search.address

import com.lansatec.core.ModelCoroutineScopeMain
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.mvi.Store
import com.lansatec.core.mvi.StoreData
import com.lansatec.core.mvi.makeStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class SearchAddressModel(
    middleware: Set<(Flow<SearchAddressEffect>, Flow<SearchAddressState>) -> Flow<SearchAddressEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: SearchAddressArguments
) : SearchAddressInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * Text.Initialized is the only starting effect, and the reducer returns the state unchanged
     * for it, so it alters no state by itself.
     */
    private val store: Store<SearchAddressAction, SearchAddressEffect, SearchAddressState> =
        makeStore(
            StoreData(
                middleware,
                SearchAddressReducer.initialState(arguments),
                listOf(SearchAddressEffect.Text.Initialized),
                logger,
                SearchAddressReducer(),
                dispatchers,
                ::actionToEffect
            )
        )

    override val stateFlow: StateFlow<SearchAddressState> = store.stateFlow
    override fun action(action: SearchAddressAction) {
        store.action(action)
    }

}
