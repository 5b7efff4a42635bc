/*
 * Holds, as one immutable data class, everything the select-on-map screen renders: bottom sheet,
 * pin, button visibility, camera targets, address cell, zones and the delivery-zone overlay. The
 * initial and expected camera targets are separate nullable fields, and being a data class it
 * supports copy-based updates of single fields.
 */
package com.torletor.platform.receivemethod.map

import com.torletor.platform.receivemethod.entity.CameraTarget
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone
import com.torletor.platform.useraddress.data.LatLng

data class SelectOnMapViewState(
    val bottomSheetState: BottomSheetState,
    val pinState: SelectOnMapPinState,
    val isAuthButtonVisible: Boolean,
    val isBackButtonVisible: Boolean,
    val isMyLocationButtonVisible: Boolean,
    val initCameraTarget: CameraTarget?,
    val expectedCameraTarget: CameraTarget?,
    val isNavigateToAppSettingsDialogShown: Boolean,
    val startGetAddress: Boolean,
    val currentUserLocation: LatLng?,
    val addressCellState: AddressCellState,
    val zoneStates: List<ReceiveMethodZone>?,
    val startSetZone: Boolean,
    val confirmingAddress: Boolean,
    val snackbarText: String,
    val deliveryZonesOverlayVisible: Boolean,
    val deliveryZones: List<ColorfulDeliveryZone>
) {
    /**
     * Bottom sheet state; buttonEnabled and isButtonLoading are independent flags, so both can be
     * true at once.
     */
    data class BottomSheetState(
        val isExpanded: Boolean,
        val dataSet: BottomSheetDataSet,
        val buttonText: String,
        val buttonEnabled: Boolean,
        val isButtonLoading: Boolean,
    )

    /**
     * Empty companion, so extensions can hang off the type name.
     */
    companion object
}
