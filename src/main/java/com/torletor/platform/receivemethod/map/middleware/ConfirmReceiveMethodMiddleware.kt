/*
 * Turns each confirm-start effect into result effects for the select-on-map screen. It reads the
 * newest state once and checks it. If an address is already saved, it routes to address
 * clarification. Otherwise it saves the address, sets it as the user's address, navigates away and
 * reports success. Any thrown error is logged, also sent to analytics when it is a
 * ServerException, and emitted as an Error effect. The work runs on the default dispatcher.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.error.errors.UnknownException
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.map.AddressState
import com.torletor.platform.receivemethod.map.ReceiveMethodFlowStatus
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.receivemethod.repository.CoreAddressRepository
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository
import com.torletor.platform.useraddress.data.getEntranceWithRemovedPrefix
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Length argument passed to getEntranceWithRemovedPrefix when the entrance number is trimmed
 * before saving.
 */
private const val DEFAULT_COMMENT_LENGTH = 5

/**
 * Implements the function type over the effect and state streams, so it is invoked directly with
 * both flows and returns the effects it produces.
 */
internal class ConfirmReceiveMethodMiddleware(
    private val dispatchers: AppDispatchers,
    private val receiveMethodRepository: ReceiveMethodRepository,
    private val coreAddressRepository: CoreAddressRepository,
    private val receiveMethodAnalytics: ReceiveMethodAnalytics,
    private val source: SelectOnMapShownSource,
    private val router: Router,
    private val logger: LentaLogger
) : (
    Flow<SelectOnMapEffect>,
    Flow<SelectOnMapState>
    ) -> Flow<SelectOnMapEffect> {
    override operator fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect> {
        return effects.filterIsInstance<SelectOnMapEffect.ReceiveMethod.ConfirmReceiveMethod.Start>()
            .flatMapLatest {
                flow {
                    // Takes one snapshot of the state; changes made to the state while the save is
                    // running are not seen by this run.
                    val latestState = states.first()
                    try {
                        val listOfReceiveMethods = latestState.receiveMethodZones
                        val selectedReceiveMethodId = latestState.selectedReceiveMethodId
                        val address = latestState.addressState

                        // If any of the zones, the selected id or a successful address is missing,
                        // the run ends with an UnknownException error and nothing is saved.
                        if (listOfReceiveMethods == null || address !is AddressState.Success || selectedReceiveMethodId == null) {
                            emit(
                                SelectOnMapEffect.ReceiveMethod.ConfirmReceiveMethod.Error(UnknownException())
                            )
                            return@flow
                        }

                        // The selected id is only checked for null; the zone comes from the
                        // isSelected flag, and if no zone is flagged the type passed on below is
                        // null.
                        val selectedReceiveMethod =
                            listOfReceiveMethods.firstOrNull { it.isSelected }
                        val selectedAddress = address.address

                        // Only an exact true takes this branch; null or false go on to saving.
                        if (latestState.hasSavedAddress == true) {
                            emit(SelectOnMapEffect.ReceiveMethod.ConfirmReceiveMethod.Success)
                            emit(
                                SelectOnMapEffect.Navigate.ClarifyAddress(
                                    selectedReceiveMethod?.type
                                )
                            )
                            return@flow
                        }

                        // When the state already records a sent add request, its saved ids are
                        // used instead of calling addUserAddress a second time.
                        val listOfSavedAddressIds = if (
                            latestState.receiveMethodFlowStatus is ReceiveMethodFlowStatus.AddAddressRequestHasBeenSent
                        ) {
                            latestState.receiveMethodFlowStatus.savedAddressesId
                        } else {
                            val commentResult =
                                selectedAddress.getEntranceWithRemovedPrefix(DEFAULT_COMMENT_LENGTH)

                            receiveMethodRepository.addUserAddress(
                                selectedAddress.copy(entranceNumber = commentResult)
                            )
                        }

                        // Emitted before the remaining steps, so the ids are reported even if
                        // setting the address or navigating throws afterwards.
                        emit(
                            SelectOnMapEffect.ReceiveMethod.ConfirmReceiveMethod
                                .AddRequestHasBeenSent(listOfSavedAddressIds)
                        )

                        // first() throws on an empty id list, which is caught below and emitted as
                        // an Error effect.
                        coreAddressRepository.setUserAddress(
                            address = selectedAddress.copy(id = listOfSavedAddressIds.first()),
                            selectedReceiveMethod?.type
                        )
                        receiveMethodAnalytics.confirmAddressSuccess()
                        // The router is called on the main dispatcher, because the rest of the
                        // flow runs on the default one through flowOn.
                        withContext(dispatchers.main) {
                            if (source == SelectOnMapShownSource.CHECKOUT) {
                                router.navigate(ReceiveMethodCommand.BackToCheckout)
                            } else {
                                router.navigate(ReceiveMethodCommand.Exit)
                            }
                        }
                        // Success is emitted only after navigation has been requested.
                        emit(SelectOnMapEffect.ReceiveMethod.ConfirmReceiveMethod.Success)
                    } catch (e: Throwable) {
                        logger.logError(e)
                        // Only a ServerException reaches analytics, and a null description is sent
                        // as an empty string.
                        if (e is ServerException) {
                            val errorText = e.error.description
                            receiveMethodAnalytics.confirmAddressError(errorText.orEmpty())
                        }
                        emit(
                            SelectOnMapEffect.ReceiveMethod.ConfirmReceiveMethod.Error(
                                e
                            )
                        )
                    }
                }
            }.flowOn(dispatchers.default)
    }
}
