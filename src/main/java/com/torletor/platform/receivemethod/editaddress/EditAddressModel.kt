/*
 * Wraps an MVI store for the edit-address screen and exposes it through EditAddressInteractor. The
 * store is configured with the reducer, actionToEffect and the middleware set. Each middleware
 * receives the effect and state streams and returns further effects. Callers push actions through
 * action and observe results on stateFlow, while the coroutine scope comes from
 * ModelCoroutineScopeMain.
 */
package com.torletor.platform.receivemethod.editaddress

import com.lansatec.core.ModelCoroutineScopeMain
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.mvi.Store
import com.lansatec.core.mvi.StoreData
import com.lansatec.core.mvi.makeStore
import com.torletor.platform.receivemethod.editaddress.reducer.EditAddressReducer
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.useraddress.data.UserAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal class EditAddressModel(
    middleware: Set<
        (
            Flow<EditAddressEffect>,
            Flow<EditAddressState>
        ) -> Flow<EditAddressEffect>
    >,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    selectedAddress: UserAddress,
    displayMode: EditAddressDisplayMode,
    togglesRepository: TogglesRepository
) : EditAddressInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The initial state is computed once at construction from the address, the display mode and
     * the intercom toggle, which is passed as isDefault. A later change to the toggle does not
     * rebuild it.
     */
    private val store: Store<EditAddressAction, EditAddressEffect, EditAddressState> = makeStore(
        StoreData(
            middleware = middleware,
            initState = EditAddressReducer.initialState(
                selectedAddress = selectedAddress,
                displayMode = displayMode,
                isDefault = togglesRepository.expAddressIntercomIsEnabled()
            ),
            initEffects = emptyList(),
            logger = logger,
            reducer = EditAddressReducer(),
            dispatchers = dispatchers,
            actionToEffect = EditAddressModelKt::actionToEffect
        )
    )

    /**
     * Exposes the store's flow directly, so state has a single source.
     */
    override val stateFlow: StateFlow<EditAddressState> = store.stateFlow

    /**
     * Forwards the action unchanged, so any ordering or threading depends on the store.
     */
    override fun action(action: EditAddressAction) = store.action(action)
}
