/*
 * Shows a Yandex MapKit map inside Compose, with a Lottie pin overlay, for picking a location on a
 * map. AddressMap creates the map view once and wraps it in a MapSelectFacade. The facade's camera
 * and address callbacks become SelectOnMapViewModel actions, and changes in the view state call
 * back into the facade. The facade is kept in shared state so that lifecycle events and effects
 * reach the instance created in the factory. MapPin plays an up or down pin animation that matches
 * the view state's pin state.
 */
package com.torletor.platform.receivemethod.map.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.torletor.platform.receivemethod.map.SelectOnMapAction
import com.torletor.platform.receivemethod.map.SelectOnMapPinState
import com.torletor.platform.receivemethod.map.SelectOnMapViewModel
import com.torletor.platform.receivemethod.map.SelectOnMapViewState
import com.torletor.platform.receivemethod.map.delegates.MapSelectFacade
import com.torletor.platform.receivemethod.map.delegates.toLatLng
import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.Theme
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.mapkit.mapview.MapView

@Composable
fun AddressMap(
    viewState: SelectOnMapViewState,
    viewModel: SelectOnMapViewModel
) {
    // Holds the facade created in the AndroidView factory. remember keeps it across
    // recompositions, and it stays null until the factory runs, so every use below goes through a
    // null-safe call.
    val mapFacade = remember { mutableStateOf<MapSelectFacade?>(null) }

    LifecycleObserver(
        lifecycleEnabledState = { state ->
            when (state) {
                LifecycleState.STARTED -> mapFacade.value?.onStart()
                LifecycleState.STOPPED -> {
                    // The map position is remembered before the facade is stopped.
                    viewModel.action(SelectOnMapAction.Map.RememberMapPosition)
                    mapFacade.value?.onStop()
                }
                else -> Unit
            }
            viewModel.action(SelectOnMapAction.OnLifecycleChanged(state))
        }
    )

    AndroidView(
        factory = { context: Context ->
            MapView(context).apply {
                // When the camera settles, three actions are sent in order: delivery zones for the
                // zoom, receive methods for the target and zoom, then the idle camera state with
                // the visible region. While the camera moves, only the moving state is sent.
                mapFacade.value = MapSelectFacade(
                    mapView = this,
                    onMapIdle = { target, zoom, visibleRegion ->
                        viewModel.action(SelectOnMapAction.GetDeliveryZones(zoom))
                        viewModel.action(SelectOnMapAction.ReceiveMethod.GetReceiveMethods(target, zoom))
                        viewModel.action(SelectOnMapAction.Map.SetCameraState.Idle(target, zoom, visibleRegion))
                    },
                    onMapMoving = {
                        viewModel.action(SelectOnMapAction.Map.SetCameraState.Moving)
                    },
                    onGetAddressSuccess = { address ->
                        val cameraPosition = map.cameraPosition
                        viewModel.action(
                            SelectOnMapAction.GetAddress.Success(
                                address = address,
                                cameraLatLng = cameraPosition.target.toLatLng(),
                                cameraZoom = cameraPosition.zoom
                            )
                        )
                    },
                    onGetAddressError = { error ->
                        viewModel.action(SelectOnMapAction.GetAddress.Error(error))
                        viewModel.unknownAddress()
                    }
                )
                // Both calls use the extensions at the end of this file.
                setLogoPosition()
                disableRotateGestures()
            }
        }
    )

    // Runs again only when the initial target changes. The jump is made without animation, and the
    // view model is then told the target has been set. If the facade is still null, the camera
    // move is skipped but the action is still sent.
    LaunchedEffect(viewState.initCameraTarget) {
        viewState.initCameraTarget?.let {
            mapFacade.value?.animateCamera(cameraTarget = it, enableAnimation = false)
            viewModel.action(SelectOnMapAction.Map.InitCameraTargetHasBeenSet)
        }
    }

    // A non-null expected target is animated to, while a null target does nothing.
    LaunchedEffect(viewState.expectedCameraTarget) {
        viewState.expectedCameraTarget?.let {
            mapFacade.value?.animateCamera(cameraTarget = it, enableAnimation = true)
        }
    }

    // Only a true flag starts a lookup. The view model is marked as started before the facade
    // resolves the current user location, and the results come back through the facade's success
    // and error callbacks.
    LaunchedEffect(viewState.startGetAddress) {
        if (viewState.startGetAddress) {
            val address = viewState.currentUserLocation
            viewModel.action(SelectOnMapAction.GetAddress.Started)
            mapFacade.value?.getAddress(userLocation = address)
        }
    }

    // The whole zone list is passed to the facade each time it changes.
    LaunchedEffect(viewState.deliveryZones) {
        mapFacade.value?.setDeliveryZones(viewState.deliveryZones)
    }
}

@Composable
fun MapPin(viewState: SelectOnMapViewState) {
    Column {
        // The box and the spacer each get weight 1f, so the box fills the upper half of the
        // column. With bottom-center alignment, the pin's bottom edge sits at the column's
        // vertical middle.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.BottomCenter
        ) {
            val pinUpComposition = rememberLottieComposition(LottieCompositionSpec.RawRes(Theme.drawables.mapPinUp))
            val pinDownComposition = rememberLottieComposition(LottieCompositionSpec.RawRes(Theme.drawables.mapPinDown))
            // Holds the composition being shown. It stays null until the first effect has loaded
            // both animations, so nothing is drawn before then.
            val pinComposition = remember { mutableStateOf<LottieComposition?>(null) }
            val pinAnimation = rememberLottieAnimatable()

            LaunchedEffect(viewState.pinState) {
                // Both pin animations must be loaded before switching between them
                if (!pinUpComposition.isComplete) pinUpComposition.await()
                if (!pinDownComposition.isComplete) pinDownComposition.await()
                pinComposition.value = when (viewState.pinState) {
                    SelectOnMapPinState.UP -> pinUpComposition.value
                    SelectOnMapPinState.DOWN -> pinDownComposition.value
                }
                // When the pin state changes, the running effect is cancelled and restarted, so
                // only the animation for the latest state plays.
                pinAnimation.animate(composition = pinComposition.value)
            }

            LottieAnimation(
                composition = pinComposition.value,
                progress = pinAnimation.progress,
                modifier = Modifier.requiredSize(52.dp)
            )
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Moves the map logo to the bottom-left corner.
 */
fun MapView.setLogoPosition() {
    map.logo.setAlignment(com.yandex.mapkit.logo.Alignment(HorizontalAlignment.LEFT, VerticalAlignment.BOTTOM))
}

/**
 * Stops the map from rotating under gestures, and leaves the other gestures as they are.
 */
fun MapView.disableRotateGestures() {
    map.isRotateGesturesEnabled = false
}
