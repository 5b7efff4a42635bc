/*
 * Defines a closed hierarchy of immutable effect values for a map screen where the user picks an
 * address and a receive method. The values cover initialization flags, navigation, camera and
 * delivery-zone display, location permission and settings, address lookup and confirmation,
 * receive-method selection, and lifecycle or UI changes. Every branch is sealed, so a Kotlin
 * `when` over SelectOnMapEffect or any nested group can be exhaustive without an else branch.
 * Several groups model one step as Start, then Success or Error, with Skip as a separate outcome
 * where present.
 */
package com.torletor.platform.receivemethod.map

import com.torletor.platform.receivemethod.entity.CameraTarget
import com.torletor.platform.receivemethod.entity.LatLngRect
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone
import com.torletor.platform.receivemethod.repository.YandexException
import com.torletor.platform.receivemethod.zones.DeliveryZone
import com.torletor.platform.useraddress.data.LatLng
import com.torletor.platform.useraddress.data.UserAddress
import com.torletor.platform.view.state.LifecycleState

sealed class SelectOnMapEffect {

    sealed class Initialized : SelectOnMapEffect() {
        data class AuthorizedStatus(val isAuthorized: Boolean) : Initialized()
        data class SavedAddresses(val hasSavedAddresses: Boolean) : Initialized()
    }

    sealed class Navigate : SelectOnMapEffect() {
        object Auth : Navigate()
        object SearchAddress : Navigate()
        /**
         * zoneType is nullable, so the navigation can be emitted without any zone type.
         */
        data class ClarifyAddress(val zoneType: String?) : Navigate()
    }

    sealed class Map : SelectOnMapEffect() {
        object InitializeWithDefault : Map()

        sealed class MyLocation : Map() {
            object Start : MyLocation()
            data class Success(val latLng: LatLng) : MyLocation()
            object Error : MyLocation()
        }

        /**
         * The target is nullable, so this effect can carry an absent camera target.
         */
        data class SetCameraTarget(val cameraTarget: CameraTarget?) : Map()
        data class SetInitCameraTarget(val cameraTarget: CameraTarget?) : Map()

        object InitCameraTargetHasBeenSet : Map()

        sealed class SetCameraState : Map() {
            /**
             * Idle bundles the settled position, zoom and visible bounds, while Moving carries no
             * data.
             */
            data class Idle(val latLng: LatLng, val zoom: Float, val visibleRect: LatLngRect) : SetCameraState()
            object Moving : SetCameraState()
        }

        sealed class DisplayDeliveryZones : Map() {
            data class Start(val zoom: Float) : DisplayDeliveryZones()
            object Error : DisplayDeliveryZones()
            /**
             * This is a plain class, not a data class, so two Success instances holding equal
             * lists are not equal under ==. The same holds for every other plain class here.
             */
            class Success(val deliveryZones: List<DeliveryZone>) : DisplayDeliveryZones()
            object Skip : DisplayDeliveryZones()
        }

        object RememberMapPosition : Map()
    }

    data class LocationDialogShown(val isShown: Boolean) : SelectOnMapEffect()
    data class LocationPermissionGranted(val isGranted: Boolean) : SelectOnMapEffect()
    data class LocationSettingsEnabled(val isEnabled: Boolean) : SelectOnMapEffect()

    sealed class NavigateToAppSettingsDialog : SelectOnMapEffect() {
        object Show : NavigateToAppSettingsDialog()
        object Dismiss : NavigateToAppSettingsDialog()
    }

    object CheckLocationSettingsEnabled : SelectOnMapEffect()

    sealed class GetAddress : SelectOnMapEffect() {
        object Start : GetAddress()
        object Started : GetAddress()
        /**
         * Carries the found address together with the camera position and zoom used for the
         * lookup.
         */
        data class CheckHouseNumber(val address: UserAddress, val cameraLatLng: LatLng, val cameraZoom: Float) : GetAddress()
        data class Success(val address: UserAddress) : GetAddress()
        /**
         * Unlike the other Error variants, which take any Throwable, this one accepts only
         * YandexException.
         */
        class Error(val error: YandexException) : GetAddress()
        object Skip : GetAddress()
        object TooFar : GetAddress()
    }

    sealed class ConfirmAddress : SelectOnMapEffect() {
        object Start : ConfirmAddress()
        data class AddRequestHasBeenSent(val savedAddressesId: List<Int>) : ConfirmAddress()
        object Success : ConfirmAddress()
        class SpecifyReceiveMethod(val userAddress: UserAddress) : ConfirmAddress()
        class Error(val error: Throwable) : ConfirmAddress()
    }

    sealed class ReceiveMethod : SelectOnMapEffect() {
        sealed class GetReceiveMethods : ReceiveMethod() {
            /**
             * Start carries the coordinates and zoom that the receive methods are requested for.
             */
            class Start(val fromLocation: LatLng, val zoom: Float) : GetReceiveMethods()
            /**
             * canDeliver is a separate flag from the zone list, so an empty or non-empty list
             * alone does not decide it.
             */
            class Success(val zones: List<ReceiveMethodZone>, val canDeliver: Boolean) : GetReceiveMethods()
            class Error(val error: Throwable) : GetReceiveMethods()
            object Skip : GetReceiveMethods()
        }

        class SelectReceiveMethod(val selectedMethodId: Int) : ReceiveMethod()

        sealed class ConfirmReceiveMethod : ReceiveMethod() {
            object Start : ConfirmReceiveMethod()
            data class AddRequestHasBeenSent(val savedAddressesId: List<Int>) : ConfirmReceiveMethod()
            object Success : ConfirmReceiveMethod()
            class Error(val error: Throwable) : ConfirmReceiveMethod()
        }

        object CancelReceiveMethodPicking : ReceiveMethod()
    }

    /**
     * Wraps a LifecycleState so that lifecycle transitions travel through the same effect stream
     * as user actions.
     */
    data class OnLifecycleChanged(val lifecycleState: LifecycleState) : SelectOnMapEffect()

    data class BottomSheetStateChanged(val isExpanded: Boolean) : SelectOnMapEffect()

    /**
     * Carries no payload; as an object it is a single shared instance.
     */
    object SnackbarShown : SelectOnMapEffect()
}
