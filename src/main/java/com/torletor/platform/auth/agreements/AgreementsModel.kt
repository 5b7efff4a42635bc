/*
 * Keeps the agreements screen state in a store built from the middleware, the reducer and its
 * initial state, inside a coroutine scope delegated to ModelCoroutineScopeMain. Actions go through
 * action into the store, actionToEffect is handed to the store to turn them into effects, and the
 * resulting state is read from stateFlow.
 */
package com.torletor.platform.auth.agreements

import com.lansatec.core.ModelCoroutineScopeMain
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.mvi.Store
import com.lansatec.core.mvi.StoreData
import com.lansatec.core.mvi.makeStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class AgreementsModel(
    middleware: Set<(Flow<AgreementsEffect>, Flow<AgreementsState>) -> Flow<AgreementsEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    url: String,
    title: String
) : CoroutineScope by ModelCoroutineScopeMain(dispatchers), AgreementsInteractor {

    /**
     * The store starts from initialState, so isLoading is true and errorCode is null before any
     * action arrives.
     */
    private val store: Store<AgreementsAction, AgreementsEffect, AgreementsState> = makeStore(
        StoreData(
            middleware,
            AgreementsReducer.initialState(url, title),
            emptyList(),
            logger,
            AgreementsReducer(),
            dispatchers,
            ::actionToEffect
        )
    )

    override val stateFlow: StateFlow<AgreementsState>
        get() = store.stateFlow

    override fun action(action: AgreementsAction) {
        store.action(action)
    }

    /**
     * The when is exhaustive over the sealed actions, so a new action will not compile until it is
     * mapped here. Reload maps to Load, which sets isLoading again.
     */
    fun actionToEffect(action: AgreementsAction): AgreementsEffect {
        return when (action) {
            is AgreementsAction.Loaded -> AgreementsEffect.Loaded
            is AgreementsAction.Error -> AgreementsEffect.LoadedError(action.errorCode)
            AgreementsAction.Reload -> AgreementsEffect.Load
        }
    }
}
