/*
 * Turns each save request from the edit-address screen into a save operation and the effects that
 * report its outcome. For every request it reads the current state once, checks that an apartment
 * address has a flat number, and builds a UserAddress from the location fields of the address
 * being edited plus the form inputs. In CLARIFY mode the address is added, or a previously
 * returned id is reused, and set as the core address. In EDIT mode it is modified in place. After
 * a successful save it navigates away, and any failure is logged and emitted as a Save.Error
 * effect.
 */
package com.torletor.platform.receivemethod.editaddress.middleware

import com.lansatec.core.error.ErrorTextFormatter
import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.datasource.SelectedAddressDataSource
import com.torletor.platform.receivemethod.editaddress.AddressDetailsShownSource
import com.torletor.platform.receivemethod.editaddress.EditAddressDisplayMode
import com.torletor.platform.receivemethod.editaddress.EditAddressEffect
import com.torletor.platform.receivemethod.editaddress.EditAddressState
import com.torletor.platform.receivemethod.editaddress.SaveAddressFlowStatus
import com.torletor.platform.receivemethod.editaddress.error.FlatIsNotFilledException
import com.torletor.platform.receivemethod.repository.CoreAddressRepository
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository
import com.torletor.platform.receivemethod.repository.edit.AddressesListHasBeenModifiedRepository
import com.torletor.platform.useraddress.data.UserAddress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Works as a function from the effect and state streams to a stream of new effects, and reacts
 * only to Save.Request.
 */
internal class SaveAddressMiddleware(
    private val selectedAddress: UserAddress,
    private val displayMode: EditAddressDisplayMode,
    private val zoneType: String?,
    private val receiveMethodRepository: ReceiveMethodRepository,
    private val addressesListHasBeenModifiedRepository: AddressesListHasBeenModifiedRepository,
    private val router: Router,
    private val logger: LentaLogger,
    private val receiveMethodAnalytics: ReceiveMethodAnalytics,
    private val errorTextFormatter: ErrorTextFormatter,
    private val coreAddressRepository: CoreAddressRepository,
    private val selectedAddressDataSource: SelectedAddressDataSource,
    private val source: AddressDetailsShownSource
) : (Flow<EditAddressEffect>, Flow<EditAddressState>) -> Flow<EditAddressEffect> {

    override fun invoke(
        effects: Flow<EditAddressEffect>,
        states: Flow<EditAddressState>
    ): Flow<EditAddressEffect> {
        return effects
            .filterIsInstance<EditAddressEffect.Save.Request>()
            .flatMapLatest {
                flow {
                    // Takes a single snapshot of the state, so inputs typed after the request is
                    // handled do not affect this save.
                    val state = states.first()
                    receiveMethodAnalytics.confirmAddressPressed(
                        state.isPrivateHouse,
                        state.entranceInput.isNotBlank(),
                        state.floorInput.isNotBlank(),
                        state.comment.isNotBlank()
                    )
                    // Private houses skip the flat check. For example, isPrivateHouse=false with
                    // flatInput="  " gives emptyFlat=true, while isPrivateHouse=true never
                    // requires a flat.
                    val emptyFlat = !state.isPrivateHouse &&
                        state.flatInput.isBlank()
                    if (emptyFlat) {
                        emit(
                            EditAddressEffect.Save.Error(
                                emptyFlat,
                                FlatIsNotFilledException()
                            )
                        )
                        // Stops before any repository call, so a missing flat number never reaches
                        // the server.
                        return@flow
                    }
                    try {
                        // Only house, street, town and coordinates come from selectedAddress. The
                        // id is kept only in EDIT mode, and the flat, entrance, floor and intercom
                        // inputs become null for a private house.
                        val address = UserAddress.emptyUserAddress
                            .copy(
                                id = if (displayMode == EditAddressDisplayMode.EDIT) {
                                    selectedAddress.id
                                } else {
                                    null
                                },
                                houseNumber = selectedAddress.houseNumber,
                                flatNumber = state.flatInput.takeIf { !state.isPrivateHouse },
                                entranceNumber = state.entranceInput.takeIf { !state.isPrivateHouse },
                                flatFloor = state.floorInput.takeIf { !state.isPrivateHouse },
                                information = state.comment,
                                isVacationHome = state.isPrivateHouse,
                                streetTitle = selectedAddress.streetTitle,
                                townTitle = selectedAddress.townTitle,
                                latLng = selectedAddress.latLng,
                                intercom = state.intercomInput.takeIf { !state.isPrivateHouse }
                            )
                        when (displayMode) {
                            EditAddressDisplayMode.CLARIFY -> {
                                // If the state already holds AddAddressRequestHasBeenSent, its
                                // saved id source is reused instead of calling addUserAddress
                                // again. That way a retry after a later failure does not add the
                                // same address twice.
                                val addressId =
                                    if (state.saveAddressFlowStatus is SaveAddressFlowStatus.AddAddressRequestHasBeenSent) {
                                        state.saveAddressFlowStatus.savedAddressesId
                                    } else {
                                        receiveMethodRepository.addUserAddress(address)
                                    }
                                // Emitted before the remaining steps, so the id source matches the
                                // status checked above even if a later step throws.
                                emit(
                                    EditAddressEffect.Save.AddAddressRequestHasBeenSent(
                                        addressId
                                    )
                                )

                                // The saved address takes its id from the first element of
                                // addressId, converted to Int.
                                val savedAddress =
                                    address.copy(id = addressId.first().toInt())

                                // zoneType is passed along unchanged and may be null.
                                coreAddressRepository.setUserAddress(savedAddress, zoneType)
                                updateSelectedAddress(savedAddress)

                                receiveMethodAnalytics.confirmAddressSuccess()

                                // The CHECKOUT source returns to checkout. Every other source
                                // exits the receive-method flow.
                                router.navigate(
                                    if (source == AddressDetailsShownSource.CHECKOUT) {
                                        ReceiveMethodCommand.BackToCheckout
                                    } else {
                                        ReceiveMethodCommand.Exit
                                    }
                                )
                            }
                            EditAddressDisplayMode.EDIT -> {
                                // EDIT mode marks the address list as modified after the change
                                // and then goes back one screen.
                                coreAddressRepository.modifyUserAddress(address)
                                addressesListHasBeenModifiedRepository.modified(
                                    AddressesListHasBeenModifiedRepository.Type.ADDRESS_MODIFIED
                                )
                                updateSelectedAddress(address)
                                router.navigate(ReceiveMethodCommand.Back)
                            }
                            else -> {
                                // do nothing
                            }
                        }
                    } catch (throwable: Throwable) {
                        logger.logError(throwable)
                        // Only CLARIFY-mode failures are reported to the confirm-address
                        // analytics. Both modes write to the logger.
                        if (displayMode == EditAddressDisplayMode.CLARIFY) {
                            throwable.logError()
                        }
                        // The error is emitted without the emptyFlat flag, unlike the validation
                        // error above.
                        emit(
                            EditAddressEffect.Save.Error(error = throwable)
                        )
                    }
                }
            }
    }

    private suspend fun updateSelectedAddress(address: UserAddress) {
        // Updates the selected-address source only when the edited address was the selected one. A
        // null selected flag counts as not selected.
        if (selectedAddress.selected == true) {
            selectedAddressDataSource.addressHadBeenSelected(address)
        }
    }

    private fun Throwable.logError() {
        // A non-blank server description takes precedence over the formatted snackbar text
        val errorText = (this as? ServerException)?.error?.description?.takeIf { it.isNotBlank() }
            ?: errorTextFormatter.getSnackbarErrorText(this)
        // A ServerException produces two analytics events: first its raw description (empty if
        // null), then errorText. For example, a description "Bad zone" sends "Bad zone" twice,
        // while a blank description sends "" and then the formatter's text.
        if (this is ServerException) {
            receiveMethodAnalytics.confirmAddressError(this.error.description.orEmpty())
        }
        receiveMethodAnalytics.confirmAddressError(errorText)
    }

}
