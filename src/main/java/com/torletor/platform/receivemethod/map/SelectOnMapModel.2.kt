package com.torletor.platform.receivemethod.map

/**
 * Translates each action into its effect, one to one, with no other logic. The when has no else
 * branch, so adding an action subtype stops compilation until it is mapped here.
 */
fun actionToEffect(action: SelectOnMapAction): SelectOnMapEffect = when (action) {
    SelectOnMapAction.Navigate.Auth -> SelectOnMapEffect.Navigate.Auth
    SelectOnMapAction.Navigate.SearchAddress -> SelectOnMapEffect.Navigate.SearchAddress

    is SelectOnMapAction.Map.SetCameraState.Idle ->
        SelectOnMapEffect.Map.SetCameraState.Idle(
            latLng = action.latLng,
            zoom = action.zoom,
            visibleRect = action.visibleRect
        )
    // Payload-free actions are matched by equality rather than by is, and map to singleton
    // effects.
    SelectOnMapAction.Map.SetCameraState.Moving ->
        SelectOnMapEffect.Map.SetCameraState.Moving

    SelectOnMapAction.Map.InitCameraTargetHasBeenSet ->
        SelectOnMapEffect.Map.InitCameraTargetHasBeenSet

    // Starting actions map only to their Start effects; this function never emits a later step for
    // location, confirmation or delivery zones.
    SelectOnMapAction.Map.MyLocation -> SelectOnMapEffect.Map.MyLocation.Start

    is SelectOnMapAction.LocationDialogShown ->
        SelectOnMapEffect.LocationDialogShown(isShown = action.isShown)

    is SelectOnMapAction.LocationPermissionGranted ->
        SelectOnMapEffect.LocationPermissionGranted(isGranted = action.isGranted)

    is SelectOnMapAction.LocationSettingsEnabled ->
        SelectOnMapEffect.LocationSettingsEnabled(isEnabled = action.isEnabled)

    SelectOnMapAction.DismissNavigateToAppSettingsDialog ->
        SelectOnMapEffect.NavigateToAppSettingsDialog.Dismiss

    is SelectOnMapAction.BottomSheetStateChanged ->
        SelectOnMapEffect.BottomSheetStateChanged(isExpanded = action.isExpanded)

    is SelectOnMapAction.GetAddress.Success ->
        SelectOnMapEffect.GetAddress.CheckHouseNumber(
            address = action.address,
            cameraLatLng = action.cameraLatLng,
            cameraZoom = action.cameraZoom
        )

    is SelectOnMapAction.GetAddress.Error ->
        SelectOnMapEffect.GetAddress.Error(error = action.error)

    is SelectOnMapAction.GetAddress.Started -> SelectOnMapEffect.GetAddress.Started

    is SelectOnMapAction.ReceiveMethod.GetReceiveMethods ->
        SelectOnMapEffect.ReceiveMethod.GetReceiveMethods.Start(
            fromLocation = action.fromLocation,
            zoom = action.zoom
        )

    is SelectOnMapAction.ReceiveMethod.SelectReceiveMethod ->
        SelectOnMapEffect.ReceiveMethod.SelectReceiveMethod(selectedMethodId = action.selectedMethodId)

    SelectOnMapAction.ReceiveMethod.ConfirmReceiveMethod -> SelectOnMapEffect.ReceiveMethod.ConfirmReceiveMethod.Start

    SelectOnMapAction.ConfirmAddress -> SelectOnMapEffect.ConfirmAddress.Start

    is SelectOnMapAction.OnLifecycleChanged ->
        SelectOnMapEffect.OnLifecycleChanged(lifecycleState = action.lifecycleState)

    // Cancelling is a bare signal; no method id is passed on.
    SelectOnMapAction.ReceiveMethod.CancelReceiveMethodPicking ->
        SelectOnMapEffect.ReceiveMethod.CancelReceiveMethodPicking

    SelectOnMapAction.SnackbarShown -> SelectOnMapEffect.SnackbarShown

    is SelectOnMapAction.GetDeliveryZones -> SelectOnMapEffect.Map.DisplayDeliveryZones.Start(action.zoom)

    SelectOnMapAction.Map.RememberMapPosition -> SelectOnMapEffect.Map.RememberMapPosition
}
