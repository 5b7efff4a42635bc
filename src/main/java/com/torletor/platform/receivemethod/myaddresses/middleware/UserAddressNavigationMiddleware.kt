/*
 * Turns navigation effects from the address list screen into router commands, taking the effect
 * and state flows and returning a flow of effects. Only Navigate effects pass the filter, and each
 * one leads to at most one router call. The screen's source is translated into the target screen's
 * own source type where needed. States are read only when editing, to find the chosen address by
 * id.
 */
package com.torletor.platform.receivemethod.myaddresses.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.editaddress.AddressDetailsShownSource
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.MyAddressesState
import com.torletor.platform.receivemethod.myadresses.MyAddressesArguments
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

/**
 * Holds the screen arguments for its whole lifetime; their source decides what is passed with the
 * map and edit commands.
 */
internal class UserAddressNavigationMiddleware(
    private val dispatchers: AppDispatchers,
    private val arguments: MyAddressesArguments,
    private val router: Router
) : (Flow<MyAddressesEffect>, Flow<MyAddressesState>) -> Flow<MyAddressesEffect> {

    override fun invoke(
        effects: Flow<MyAddressesEffect>,
        states: Flow<MyAddressesState>
    ): Flow<MyAddressesEffect> {
        return effects
            .filterIsInstance<MyAddressesEffect.Navigate>()
            .onEach { navigate ->
                when (navigate) {
                    MyAddressesEffect.Navigate.ChooseAddressOnMap -> {
                        router.navigate(
                            ReceiveMethodCommand.OpenSelectOnMap(
                                source = when (arguments.source) {
                                    MyAddressesShownSource.CHECKOUT -> SelectOnMapShownSource.CHECKOUT
                                    MyAddressesShownSource.MAIN_PAGE -> SelectOnMapShownSource.MAIN_PAGE
                                    MyAddressesShownSource.PROFILE -> SelectOnMapShownSource.PROFILE
                                }
                            )
                        )
                    }
                    is MyAddressesEffect.Navigate.EditAddress -> {
                        // Takes only the first state emitted, suspending until there is one; if
                        // addresses is null or no entry matches navigate.addressId, the lambda
                        // returns early and no command is sent.
                        val address = states
                            .first()
                            .addresses
                            ?.find { it.id == navigate.addressId }
                            ?: return@onEach
                        // Only CHECKOUT keeps its own value; MAIN_PAGE and PROFILE both become
                        // ADDRESSES_LIST.
                        val source = if (arguments.source == MyAddressesShownSource.CHECKOUT) {
                            AddressDetailsShownSource.CHECKOUT
                        } else {
                            AddressDetailsShownSource.ADDRESSES_LIST
                        }
                        router.navigate(
                            ReceiveMethodCommand.OpenEditAddress(
                                address,
                                source = source
                            )
                        )
                    }
                    MyAddressesEffect.Navigate.Finish -> {
                        router.navigate(ReceiveMethodCommand.Exit)
                    }
                    MyAddressesEffect.Navigate.BackToCheckout -> {
                        router.navigate(ReceiveMethodCommand.BackToCheckout)
                    }
                    MyAddressesEffect.Navigate.Back -> {
                        router.navigate(ReceiveMethodCommand.Back)
                    }
                }
            }
            .flowOn(dispatchers.main)
            .emptyFlatMap()
    }
}
