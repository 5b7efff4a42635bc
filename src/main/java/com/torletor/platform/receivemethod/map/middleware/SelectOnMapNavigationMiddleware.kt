/*
 * Carries out navigation requests. Each Navigate effect is matched and turned into a router
 * command, built from the state flow's first value read at that moment. Auth needs no state, while
 * the clarify and search screens need data from that state; when the data is missing, an error is
 * logged instead of navigating. The work runs on the main dispatcher.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.editaddress.AddressDetailsShownSource
import com.torletor.platform.receivemethod.map.AddressState
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.receivemethod.search.address.SearchAddressArguments
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

class SelectOnMapNavigationMiddleware(
    private val router: Router,
    private val dispatchers: AppDispatchers,
    private val source: SelectOnMapShownSource,
    private val logger: LentaLogger,
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    /**
     * Effects other than Navigate are dropped. Handling suspends on states.first() for each
     * Navigate effect until the state flow emits.
     */
    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect> = effects
        .filterIsInstance<SelectOnMapEffect.Navigate>()
        .onEach { effect ->
            val state = states.first()
            // Missing data is logged as an IllegalStateException rather than thrown, so collection
            // continues with the next effect.
            when (effect) {
                SelectOnMapEffect.Navigate.Auth -> {
                    // The phone-entry screen is opened with the map as its source.
                    val command = ReceiveMethodCommand.OpenAuthEnterPhone(
                        EnterPhoneSource.MAP
                    )
                    router.navigate(command)
                }
                is SelectOnMapEffect.Navigate.ClarifyAddress -> {
                    (state.addressState as? AddressState.Success)
                        ?.takeIf { it.address?.houseNumber != null }
                        ?.let { addressState ->
                            val command = ReceiveMethodCommand.OpenClarifyAddress(
                                addressState.address,
                                effect.zoneType,
                                if (source == SelectOnMapShownSource.CHECKOUT) {
                                    // Only the CHECKOUT origin is carried over; every other
                                    // SelectOnMapShownSource value becomes MAP.
                                    AddressDetailsShownSource.CHECKOUT
                                } else {
                                    AddressDetailsShownSource.MAP
                                }
                            )
                            // Reached only for a Success state whose address has a house number.
                            // Any other address state, or a null house number, falls through to
                            // the logged error.
                            router.navigate(command)
                        }
                        ?: logger.logError(
                            IllegalStateException(
                                "There is not enough data to navigate to clarify screen"
                            )
                        )
                }
                SelectOnMapEffect.Navigate.SearchAddress -> {
                    // This is null when the address state is not Success, and search still opens
                    // with a null text.
                    val addressText = (state.addressState as? AddressState.Success)?.addressText
                    val latLng = state.lastCameraTarget?.latLng
                    val lastIdleVisibleRect = state.lastIdleVisibleRect

                    // Both values are required. For example, a state with a camera target but a
                    // null lastIdleVisibleRect logs an error and does not navigate.
                    if (latLng != null && lastIdleVisibleRect != null) {
                        // The camera target's latLng and the last idle visible rect are passed on,
                        // along with the optional text.
                        val arguments = SearchAddressArguments(
                            addressText,
                            latLng = latLng,
                            lastIdleVisibleRect
                        )
                        router.navigate(ReceiveMethodCommand.OpenSearchAddress(arguments))
                    } else {
                        logger.logError(
                            IllegalStateException(
                                "There is not enough data to navigate to search screen"
                            )
                        )
                    }
                }
            }
        }
        .flowOn(dispatchers.main)
        .emptyFlatMap()
}
