/*
 * Handles each confirm-address start effect by reading one snapshot of the map screen state and
 * emitting follow-up effects: an error, freshly loaded zones, a request to choose a receive
 * method, or a saved address followed by leaving the screen. invoke picks the route. Without a
 * successful address it emits an error. Without zones it calls checkAddressAndConfirmAddress,
 * which loads them and then continues into confirmAddressOrSpecifyReceiveMethod. With zones it
 * calls that method directly. With fewer than two zones, addZoneAsIs saves the address, makes it
 * current and navigates away. Work runs on the default dispatcher, and only the navigation
 * switches to main.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.error.errors.UnknownException
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone
import com.torletor.platform.receivemethod.map.AddressState
import com.torletor.platform.receivemethod.map.ConfirmAddressFlowStatus
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.receivemethod.repository.CoreAddressRepository
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository
import com.torletor.platform.useraddress.data.UserAddress
import com.torletor.platform.useraddress.data.getEntranceWithRemovedPrefix

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

/**
 * source decides where a successful confirmation navigates: back to checkout for CHECKOUT,
 * otherwise exit.
 */
class ConfirmUserAddressMiddleware(
    private val dispatchers: AppDispatchers,
    private val receiveMethodRepository: ReceiveMethodRepository,
    private val coreAddressRepository: CoreAddressRepository,
    private val receiveMethodAnalytics: ReceiveMethodAnalytics,
    private val source: SelectOnMapShownSource,
    private val router: Router,
    private val logger: LentaLogger,
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>,
    ): Flow<SelectOnMapEffect> =
        effects.filterIsInstance<SelectOnMapEffect.ConfirmAddress.Start>()
            .transformLatest {
                emitAll(flow {
                    // The state is read once; changes made to it while this confirmation runs are
                    // not seen by the branches below.
                    val currentState = states.first()
                    val zones = currentState.receiveMethodZones
                    val addressState = currentState.addressState

                    // Counted for every Start, including the error branch that follows.
                    receiveMethodAnalytics.confirmAddressContinue()

                    when {
                        addressState !is AddressState.Success ->
                            emit(
                                SelectOnMapEffect.ConfirmAddress.Error(
                                    UnknownException()
                                )
                            )

                        zones == null -> checkAddressAndConfirmAddress(
                            this,
                            addressState,
                            currentState
                        )

                        else -> confirmAddressOrSpecifyReceiveMethod(
                            this,
                            zones,
                            addressState,
                            currentState
                        )
                    }
                })
            }
            .flowOn(dispatchers.default)

    /**
     * For example, two zones give true, while one zone or an empty list gives false, so an empty
     * list goes down the add-as-is path.
     */
    fun needToChooseZone(zones: List<ReceiveMethodZone>) = zones.size > 1

    suspend fun checkAddressAndConfirmAddress(
        scope: FlowCollector<SelectOnMapEffect>,
        addressState: AddressState.Success,
        currentState: SelectOnMapState,
    ) {
        try {
            // A missing camera target throws here and is handled by the catch below like a
            // repository failure.
            val cameraTarget = currentState.lastCameraTarget
                ?: throw IllegalArgumentException("We should always has at least one target in this point of time")
            val result = receiveMethodRepository.checkUserAddress(
                cameraTarget.latLng
            )
            // The loaded zones are emitted even when delivery is impossible, before canDeliver is
            // checked.
            scope.emit(
                SelectOnMapEffect.ReceiveMethod.GetReceiveMethods.Success(
                    zones = result.zones,
                    canDeliver = result.canDeliver
                )
            )
            if (result.canDeliver.not()) {
                // Missing address parts are sent to analytics as empty strings.
                receiveMethodAnalytics.outsideTheArea(
                    addressState.address.townTitle.orEmpty(),
                    addressState.address.streetTitle.orEmpty(),
                    addressState.address.houseNumber.orEmpty(),
                    ""
                )
                scope.emit(SelectOnMapEffect.ConfirmAddress.Error(UnknownException()))
                // Returning here skips both confirmation and saving when the point is outside the
                // delivery area.
                return
            }
            confirmAddressOrSpecifyReceiveMethod(
                scope = scope,
                zones = result.zones,
                addressState = addressState,
                currentState = currentState
            )
        } catch (exception: Throwable) {
            // Any failure, including one from confirmAddressOrSpecifyReceiveMethod outside
            // addZoneAsIs, emits both a receive-methods error and a confirmation error.
            logger.logError(exception)
            scope.emit(SelectOnMapEffect.ReceiveMethod.GetReceiveMethods.Error(exception))
            scope.emit(SelectOnMapEffect.ConfirmAddress.Error(exception))
        }
    }

    suspend fun confirmAddressOrSpecifyReceiveMethod(
        scope: FlowCollector<SelectOnMapEffect>,
        zones: List<ReceiveMethodZone>,
        addressState: AddressState.Success,
        currentState: SelectOnMapState,
    ) {
        val needToChoose = needToChooseZone(zones)
        // The confirmed address keeps the point the search found it at (the device location may
        // be unknown or elsewhere).
        val userAddress = addressState.address
        if (needToChoose.not()) {
            // A null hasSavedAddress counts as false and leads to adding the address.
            if (currentState.hasSavedAddress == true) {
                // With a saved address, nothing is added, and the user is sent to clarify the
                // address with a null argument.
                scope.emit(SelectOnMapEffect.Navigate.ClarifyAddress(null))
                return
            }
            addZoneAsIs(
                scope = scope,
                userAddress = userAddress,
                currentState = currentState
            )
        } else {
            // With two or more zones, the address is handed on unsaved so that a receive method
            // can be chosen for it.
            receiveMethodAnalytics.addressMissionShown()
            scope.emit(
                SelectOnMapEffect.ConfirmAddress.SpecifyReceiveMethod(
                    userAddress = userAddress
                )
            )
        }
    }

    suspend fun addZoneAsIs(
        scope: FlowCollector<SelectOnMapEffect>,
        userAddress: UserAddress,
        currentState: SelectOnMapState,
    ) {
        try {
            val addedUserAddressesId: List<Int> =
                if (currentState.confirmAddressFlowStatus is ConfirmAddressFlowStatus.AddAddressRequestHasBeenSent) {
                    currentState.confirmAddressFlowStatus.savedAddressesId
                } else {
                    val userAddressChanged = userAddress.getEntranceWithRemovedPrefix(5).let {
                        userAddress.copy(entranceNumber = it)
                    }
                    // Only the entrance is trimmed for the add request; the address stored below
                    // keeps its untrimmed entrance.
                    receiveMethodRepository.addUserAddress(userAddressChanged)
                }
            // These ids are emitted before the steps that can still fail, so they are already out
            // if setUserAddress or navigation throws.
            scope.emit(SelectOnMapEffect.ConfirmAddress.AddRequestHasBeenSent(addedUserAddressesId))
            // An empty id list makes first() throw, and that is reported through the catch as a
            // confirmation error.
            val userAddressChanged = userAddress.copy(id = addedUserAddressesId.first())
            coreAddressRepository.setUserAddress(
                address = userAddressChanged,
                null
            )
            receiveMethodAnalytics.confirmAddressSuccess()
            // Navigation runs on the main dispatcher, while the rest of the flow stays on the
            // default one.
            withContext(dispatchers.main) {
                if (source == SelectOnMapShownSource.CHECKOUT) {
                    router.navigate(ReceiveMethodCommand.BackToCheckout)
                } else {
                    router.navigate(ReceiveMethodCommand.Exit)
                }
            }
            // Success is emitted only after the address is stored and navigation has been
            // requested.
            scope.emit(SelectOnMapEffect.ConfirmAddress.Success)
        } catch (exception: Throwable) {
            logger.logError(exception)
            if (exception is ServerException) {
                // Only server errors send their description to analytics, with a null description
                // sent as an empty string; every error is still emitted.
                receiveMethodAnalytics.confirmAddressError(exception.error.description.orEmpty())
            }
            scope.emit(SelectOnMapEffect.ConfirmAddress.Error(exception))
        }
    }

}
