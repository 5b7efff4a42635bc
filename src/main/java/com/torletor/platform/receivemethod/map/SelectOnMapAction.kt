/*
 * Defines every action the select-on-map screen can dispatch: navigation requests, map camera
 * events, delivery-zone and receive-method requests, location permission and settings results,
 * address lookup progress, lifecycle changes and UI acknowledgements. Related actions are grouped
 * in nested sealed classes, so a when over SelectOnMapAction or any one group can be checked as
 * exhaustive by the compiler.
 */
package com.torletor.platform.receivemethod.map

import com.torletor.platform.receivemethod.entity.LatLngRect
import com.torletor.platform.receivemethod.repository.YandexException
import com.torletor.platform.useraddress.data.LatLng
import com.torletor.platform.useraddress.data.UserAddress
import com.torletor.platform.view.state.LifecycleState

sealed class SelectOnMapAction {

    sealed class Navigate : SelectOnMapAction() {

        object Auth : Navigate()

        object SearchAddress : Navigate()
    }

    sealed class Map : SelectOnMapAction() {

        object MyLocation : Map()

        /**
         * The camera either reports Idle, with its target, zoom and visible bounds, or Moving,
         * which carries no data.
         */
        sealed class SetCameraState : Map() {

            class Idle(
                val latLng: LatLng,
                val zoom: Float,
                val visibleRect: LatLngRect
            ) : SetCameraState()

            object Moving : SetCameraState()
        }

        object InitCameraTargetHasBeenSet : Map()

        object RememberMapPosition : Map()
    }

    /**
     * As a data class this compares by zoom value, while plain classes such as GetReceiveMethods
     * compare by identity.
     */
    data class GetDeliveryZones(
        val zoom: Float
    ) : SelectOnMapAction()

    sealed class ReceiveMethod : SelectOnMapAction() {

        class GetReceiveMethods(
            val fromLocation: LatLng,
            val zoom: Float
        ) : ReceiveMethod()

        class SelectReceiveMethod(
            val selectedMethodId: Int
        ) : ReceiveMethod()

        object ConfirmReceiveMethod : ReceiveMethod()

        object CancelReceiveMethodPicking : ReceiveMethod()
    }

    class LocationDialogShown(
        val isShown: Boolean
    ) : SelectOnMapAction()

    class LocationPermissionGranted(
        val isGranted: Boolean
    ) : SelectOnMapAction()

    class LocationSettingsEnabled(
        val isEnabled: Boolean
    ) : SelectOnMapAction()

    object ConfirmAddress : SelectOnMapAction()

    class BottomSheetStateChanged(
        val isExpanded: Boolean
    ) : SelectOnMapAction()

    object DismissNavigateToAppSettingsDialog : SelectOnMapAction()

    /**
     * Success carries the camera target and zoom together with the resolved address, and Error
     * wraps the YandexException.
     */
    sealed class GetAddress : SelectOnMapAction() {

        object Started : GetAddress()

        class Success(
            val address: UserAddress,
            val cameraLatLng: LatLng,
            val cameraZoom: Float
        ) : GetAddress()

        class Error(
            val error: YandexException
        ) : GetAddress()
    }

    /**
     * Data class equality means two actions with the same lifecycleState are equal.
     */
    data class OnLifecycleChanged(
        val lifecycleState: LifecycleState
    ) : SelectOnMapAction()

    object SnackbarShown : SelectOnMapAction()
}
