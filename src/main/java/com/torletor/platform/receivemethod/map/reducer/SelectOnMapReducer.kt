/*
 * Turns each screen effect of the map address picker into a new immutable SelectOnMapState.
 * Receive-method and map effects go to their own sub-reducers, and every other effect is handled
 * here, either by returning a copy with a few changed fields or by returning the state as it is.
 * The effects that return the state unchanged only start work elsewhere. Several flags are raised
 * by one effect and cleared by a later one, so the order in which effects arrive decides what the
 * state shows.
 */
package com.torletor.platform.receivemethod.map.reducer

import com.torletor.platform.receivemethod.entity.selectZone
import com.torletor.platform.receivemethod.entity.selectedZoneId
import com.torletor.platform.receivemethod.map.AddressState
import com.torletor.platform.receivemethod.map.BottomSheetDataSet
import com.torletor.platform.receivemethod.map.ConfirmAddressFlowStatus
import com.torletor.platform.receivemethod.map.ReceiveMethodFlowStatus
import com.torletor.platform.receivemethod.map.SelectOnMapCameraState
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.view.state.LifecycleState

/**
 * Основной редьюсер экрана выбора адреса на карте
 * */
class SelectOnMapReducer : (SelectOnMapEffect, SelectOnMapState) -> SelectOnMapState {

    /**
     * Each instance builds these two sub-reducers once and reuses them for every call.
     */
    private val receiveMethodReducer = ReceiveMethodReducer()
    private val mapReducer = MapReducer()

    /**
     * Pure function: it reads only the effect and the given state and changes nothing outside
     * itself.
     */
    override fun invoke(effect: SelectOnMapEffect, state: SelectOnMapState): SelectOnMapState {
        return when (effect) {
            is SelectOnMapEffect.ReceiveMethod -> receiveMethodReducer(effect, state)
            is SelectOnMapEffect.Map -> mapReducer(effect, state)
            is SelectOnMapEffect.Navigate.ClarifyAddress -> state.copy(
                confirmingAddress = false,
                startSetZone = false,
            )

            is SelectOnMapEffect.Navigate.Auth -> state

            is SelectOnMapEffect.Navigate.SearchAddress ->
                state.copy(
                    searchSuggestedFlowStarted = true,
                )
            is SelectOnMapEffect.Initialized.AuthorizedStatus -> state.copy(isAuthorized = effect.isAuthorized)
            is SelectOnMapEffect.Initialized.SavedAddresses -> state.copy(hasSavedAddress = effect.hasSavedAddresses)
            is SelectOnMapEffect.LocationDialogShown -> state.copy(isLocationDialogShown = effect.isShown)
            is SelectOnMapEffect.LocationPermissionGranted -> state.copy(isLocationPermissionGranted = effect.isGranted)
            is SelectOnMapEffect.LocationSettingsEnabled -> state.copy(isLocationSettingsEnabled = effect.isEnabled)
            // The state is returned unchanged for this effect and for GetAddress.Skip and
            // CheckHouseNumber.
            SelectOnMapEffect.CheckLocationSettingsEnabled -> state
            SelectOnMapEffect.NavigateToAppSettingsDialog.Dismiss -> state.copy(isNavigateToAppSettingsDialogShown = false)
            SelectOnMapEffect.NavigateToAppSettingsDialog.Show -> state.copy(isNavigateToAppSettingsDialogShown = true)
            // startGetAddress stays true from Start until GetAddress.Started clears it, so it
            // works as a one-shot request flag between those two effects.
            SelectOnMapEffect.GetAddress.Start -> state.copy(addressState = AddressState.Loading, startGetAddress = true)
            SelectOnMapEffect.GetAddress.Skip -> state
            // Only the address state changes here, so earlier errors stay in lastMapError and
            // lastRequestError.
            SelectOnMapEffect.GetAddress.TooFar -> state.copy(addressState = AddressState.TooFar)
            SelectOnMapEffect.GetAddress.Started -> state.copy(
                startGetAddress = false,
            )
            is SelectOnMapEffect.GetAddress.Success -> state.copy(
                addressState = AddressState.Success(effect.address),
                confirmAddressFlowStatus = ConfirmAddressFlowStatus.NotStarted,
                receiveMethodFlowStatus = ReceiveMethodFlowStatus.NotStarted,
                lastRequestError = null,
                lastMapError = null,
            )
            is SelectOnMapEffect.GetAddress.CheckHouseNumber -> state
            is SelectOnMapEffect.GetAddress.Error -> state.copy(addressState = AddressState.Error, lastMapError = effect.error)
            is SelectOnMapEffect.OnLifecycleChanged -> handleLifecycleChanged(state, effect)
            is SelectOnMapEffect.ConfirmAddress.AddRequestHasBeenSent -> state.copy(
                confirmAddressFlowStatus = ConfirmAddressFlowStatus.AddAddressRequestHasBeenSent(effect.savedAddressesId)
            )
            // confirmingAddress is raised here and cleared by Success, SpecifyReceiveMethod,
            // ConfirmAddress.Error and Navigate.ClarifyAddress.
            SelectOnMapEffect.ConfirmAddress.Start -> state.copy(
                confirmingAddress = true
            )
            SelectOnMapEffect.ConfirmAddress.Success -> {
                state.copy(
                    confirmingAddress = false,
                    confirmAddressFlowStatus = ConfirmAddressFlowStatus.NotStarted,
                    lastRequestError = null
                )
            }

            is SelectOnMapEffect.ConfirmAddress.SpecifyReceiveMethod -> {
                // The id is read from the zones as they are before the copy, and that one value
                // feeds both selectedReceiveMethodId and selectZone, so the two cannot disagree.
                val selectedZoneId = state.receiveMethodZones.selectedZoneId()

                // This switches the sheet to ZONES. BottomSheetStateChanged puts it back to
                // ADDRESS once the sheet is no longer expanded.
                state.copy(
                    addressState = AddressState.Success(effect.userAddress),
                    confirmAddressFlowStatus = ConfirmAddressFlowStatus.NotStarted,
                    selectedReceiveMethodId = selectedZoneId,
                    receiveMethodZones = state.receiveMethodZones.selectZone(selectedZoneId),
                    confirmingAddress = false,
                    lastRequestError = null,
                    bottomSheetDataSet = BottomSheetDataSet.ZONES,
                )
            }

            is SelectOnMapEffect.ConfirmAddress.Error -> state.copy(
                lastRequestError = effect.error,
                confirmingAddress = false,
            )

            // Both error fields are cleared together, so a snackbar that has already been shown
            // does not carry its error into later states.
            SelectOnMapEffect.SnackbarShown -> state.copy(lastRequestError = null, lastMapError = null)
            is SelectOnMapEffect.BottomSheetStateChanged -> state.copy(
                bottomSheetDataSet = if (effect.isExpanded || state.bottomSheetDataSet != BottomSheetDataSet.ZONES) {
                    // The current set is kept unless the sheet is collapsed while showing ZONES.
                    // For example, isExpanded=false with ZONES gives ADDRESS, while
                    // isExpanded=true with ZONES stays ZONES and false with ADDRESS stays ADDRESS.
                    state.bottomSheetDataSet
                } else {
                    BottomSheetDataSet.ADDRESS
                }
            )
        }
    }

    companion object {
        /**
         * The 29 arguments are positional and must follow the SelectOnMapState constructor order.
         * If that order changes, adjacent values of the same type can shift without a compile
         * error.
         */
        fun initialState(): SelectOnMapState = SelectOnMapState(
            LifecycleState.NOT_CREATED,
            SelectOnMapCameraState.IDLE,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            null,
            false,
            null,
            null,
            AddressState.Init,
            false,
            null,
            null,
            false,
            BottomSheetDataSet.ADDRESS,
            null,
            false,
            false,
            ConfirmAddressFlowStatus.NotStarted,
            ReceiveMethodFlowStatus.NotStarted,
            null,
            null,
            false,
            emptyList(),
            null
        )
    }

    /**
     * Only three lifecycle values affect more than lifecycleState: STOPPED changes the camera
     * target and the location-settings flag, and RESUMED clears the search flag.
     */
    private fun handleLifecycleChanged(
        state: SelectOnMapState,
        effect: SelectOnMapEffect.OnLifecycleChanged,
    ): SelectOnMapState {
        return state.copy(
            lifecycleState = effect.lifecycleState,
            initCameraTarget = when (effect.lifecycleState) {
                // On STOPPED the last recorded camera target becomes the initial target; any other
                // state keeps the current initCameraTarget.
                LifecycleState.STOPPED -> state.lastCameraTarget
                else -> state.initCameraTarget
            },
            isLocationSettingsEnabled = when (effect.lifecycleState) {
                // After a stop the settings flag reads false until a new LocationSettingsEnabled
                // effect sets it again.
                LifecycleState.STOPPED -> false
                else -> state.isLocationSettingsEnabled
            },
            searchSuggestedFlowStarted = when (effect.lifecycleState) {
                // This clears the flag that Navigate.SearchAddress set, so a later search
                // navigation starts from false.
                LifecycleState.RESUMED -> false
                else -> state.searchSuggestedFlowStarted
            }
        )
    }
}
