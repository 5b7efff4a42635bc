/*
 * Turns receive-method effects and the current state into the next state as copies. A
 * GetReceiveMethods Start raises loadingReceiveMethods, records the location the request came from
 * and clears canDeliverToAddress. Success, Error and Skip each lower the flag and clear
 * mapPositionBeforeStop, and Error also drops the zones and keeps the error. Confirming a method
 * sets startSetZone on Start and resets it on Success or Error. receiveMethodFlowStatus moves to
 * AddAddressRequestHasBeenSent when the add request goes out and back to NotStarted on Success.
 */
package com.torletor.platform.receivemethod.map.reducer

import com.torletor.platform.receivemethod.entity.selectZone
import com.torletor.platform.receivemethod.map.BottomSheetDataSet
import com.torletor.platform.receivemethod.map.ReceiveMethodFlowStatus
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState

internal class ReceiveMethodReducer :
    (SelectOnMapEffect.ReceiveMethod, SelectOnMapState) -> SelectOnMapState {

    override fun invoke(
        effect: SelectOnMapEffect.ReceiveMethod,
        state: SelectOnMapState
    ): SelectOnMapState =
        when (effect) {
            is SelectOnMapEffect.ReceiveMethod.GetReceiveMethods.Success -> state.copy(
                receiveMethodZones = effect.zones,
                canDeliverToAddress = effect.canDeliver,
                loadingReceiveMethods = false,
                mapPositionBeforeStop = null,
            )

            is SelectOnMapEffect.ReceiveMethod.GetReceiveMethods.Error -> state.copy(
                receiveMethodZones = null,
                loadingReceiveMethods = false,
                lastRequestError = effect.error,
                mapPositionBeforeStop = null,
            )

            is SelectOnMapEffect.ReceiveMethod.GetReceiveMethods.Start -> state.copy(
                loadingReceiveMethods = true,
                currentUserLocation = effect.fromLocation,
                canDeliverToAddress = null,
            )

            // Skip leaves receiveMethodZones as they were; if a Start came first,
            // canDeliverToAddress stays null because only Success sets it.
            SelectOnMapEffect.ReceiveMethod.GetReceiveMethods.Skip -> state.copy(
                loadingReceiveMethods = false,
                mapPositionBeforeStop = null,
            )

            is SelectOnMapEffect.ReceiveMethod.SelectReceiveMethod -> state.copy(
                selectedReceiveMethodId = effect.selectedMethodId,
                receiveMethodZones = state.receiveMethodZones.selectZone(effect.selectedMethodId),
            )

            is SelectOnMapEffect.ReceiveMethod.ConfirmReceiveMethod.Error -> state.copy(
                startSetZone = false,
                canDeliverToAddress = null,
                lastRequestError = effect.error
            )

            // startSetZone stays true until a ConfirmReceiveMethod Success or Error effect
            // arrives.
            SelectOnMapEffect.ReceiveMethod.ConfirmReceiveMethod.Start -> state.copy(
                startSetZone = true
            )

            is SelectOnMapEffect.ReceiveMethod.ConfirmReceiveMethod.AddRequestHasBeenSent -> state.copy(
                receiveMethodFlowStatus = ReceiveMethodFlowStatus.AddAddressRequestHasBeenSent(
                    effect.savedAddressesId
                )
            )

            // Success resets the flow status to NotStarted even if no AddRequestHasBeenSent effect
            // came before it.
            SelectOnMapEffect.ReceiveMethod.ConfirmReceiveMethod.Success -> state.copy(
                startSetZone = false,
                receiveMethodFlowStatus = ReceiveMethodFlowStatus.NotStarted,
            )

            // Only the bottom sheet switches back to ADDRESS; the selected method id and the zones
            // stay as they were.
            SelectOnMapEffect.ReceiveMethod.CancelReceiveMethodPicking -> state.copy(
                bottomSheetDataSet = BottomSheetDataSet.ADDRESS,
            )
        }
}
