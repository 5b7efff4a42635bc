/*
 * Gathers the whole state of selecting a place on a map into one immutable value: lifecycle,
 * camera targets, location permission and settings flags, the user's position, the address,
 * receive-method and delivery zones, bottom sheet data, flow statuses and the last request and map
 * errors.
 */
package com.torletor.platform.receivemethod.map

import com.torletor.platform.receivemethod.entity.CameraTarget
import com.torletor.platform.receivemethod.entity.LatLngRect
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone
import com.torletor.platform.receivemethod.repository.YandexException
import com.torletor.platform.receivemethod.zones.DeliveryZone
import com.torletor.platform.useraddress.data.LatLng
import com.torletor.platform.view.state.LifecycleState

/**
 * Every property is a val, so each change builds a new instance, as copy() does. Equality compares
 * every property. Each nullable Boolean has a third value, null, that is distinct from false.
 * Likewise, a null receiveMethodZones is not the same as an empty list, while deliveryZones can
 * never be null.
 */
data class SelectOnMapState(
    val lifecycleState: LifecycleState,
    val cameraState: SelectOnMapCameraState,
    val isAuthorized: Boolean?,
    val hasSavedAddress: Boolean?,
    val lastCameraTarget: CameraTarget?,
    val initCameraTarget: CameraTarget?,
    val expectedCameraTarget: CameraTarget?,
    val isLocationDialogShown: Boolean,
    val isLocationPermissionGranted: Boolean?,
    val isLocationSettingsEnabled: Boolean?,
    val isNavigateToAppSettingsDialogShown: Boolean,
    val currentUserLocation: LatLng?,
    val lastIdleVisibleRect: LatLngRect?,
    val addressState: AddressState,
    val startGetAddress: Boolean,
    val selectedReceiveMethodId: Int?,
    val receiveMethodZones: List<ReceiveMethodZone>?,
    val startSetZone: Boolean,
    val bottomSheetDataSet: BottomSheetDataSet,
    val canDeliverToAddress: Boolean?,
    val loadingReceiveMethods: Boolean,
    val confirmingAddress: Boolean,
    val confirmAddressFlowStatus: ConfirmAddressFlowStatus,
    val receiveMethodFlowStatus: ReceiveMethodFlowStatus,
    val lastRequestError: Throwable?,
    val lastMapError: YandexException?,
    val searchSuggestedFlowStarted: Boolean,
    val deliveryZones: List<DeliveryZone>,
    val mapPositionBeforeStop: LatLng?
)
