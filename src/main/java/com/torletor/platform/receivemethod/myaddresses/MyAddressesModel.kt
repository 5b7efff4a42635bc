/*
 * Wires the my-addresses screen to an MVI store and is the interactor the UI talks to. The UI
 * sends actions through action, and actionToEffect turns each one into an effect. The middleware
 * can react to those effects and to the state and emit more effects. The reducer folds every
 * effect into the state that stateFlow exposes.
 */
package com.torletor.platform.receivemethod.myaddresses

import com.lansatec.core.ModelCoroutineScopeMain
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.mvi.Store
import com.lansatec.core.mvi.StoreData
import com.lansatec.core.mvi.makeStore
import com.torletor.platform.receivemethod.myadresses.MyAddressesArguments
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class MyAddressesModel(
    middleware: Set<(Flow<MyAddressesEffect>, Flow<MyAddressesState>) -> Flow<MyAddressesEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: MyAddressesArguments
) : MyAddressesInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * LoadAddresses.Start is passed as an initial effect, so the address load is requested from
     * the store's setup rather than by a UI action.
     */
    private val store: Store<MyAddressesAction, MyAddressesEffect, MyAddressesState> = makeStore(
        StoreData(
            middleware = middleware,
            initState = MyAddressesReducer.initialState(),
            initEffects = listOf(MyAddressesEffect.LoadAddresses.Start),
            logger = logger,
            reducer = MyAddressesReducer(),
            dispatchers = dispatchers,
            actionToEffect = ::actionToEffect
        )
    )

    override val stateFlow: StateFlow<MyAddressesState>
        get() = store.stateFlow

    override fun action(action: MyAddressesAction) = store.action(action)

    /**
     * Each action maps to exactly one effect, with no state lookup. Reload reuses the same start
     * effect as the initial load, so reloading goes through the same reducer path.
     */
    fun actionToEffect(action: MyAddressesAction): MyAddressesEffect = when (action) {
        MyAddressesAction.Navigate.ChooseAddressOnMap -> MyAddressesEffect.Navigate.ChooseAddressOnMap
        is MyAddressesAction.Navigate.EditAddress -> MyAddressesEffect.Navigate.EditAddress(action.addressId)
        is MyAddressesAction.SelectAddress -> MyAddressesEffect.SelectAddress(action.selectedAddressId)
        is MyAddressesAction.SetUserAddress -> MyAddressesEffect.SetUserAddress.Start
        MyAddressesAction.SnackbarShown -> MyAddressesEffect.SnackbarShown
        MyAddressesAction.Reload -> MyAddressesEffect.LoadAddresses.Start
    }

}
