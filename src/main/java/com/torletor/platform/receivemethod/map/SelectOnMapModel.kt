/*
 * Builds the MVI store for the select-on-map screen and exposes its state, action entry point and
 * side effects through SelectOnMapInteractor. Actions pass through actionToEffect, which turns
 * each one into exactly one effect. The store then hands effects to the injected middleware and
 * SelectOnMapReducer, starting from the reducer's initial state with no initial effects. Side
 * effects are not produced here: they come from the injected MutableSharedFlow, which other
 * holders can emit into. Coroutine work runs in a scope delegated to ModelCoroutineScopeMain built
 * from the same dispatchers given to the store.
 */
package com.torletor.platform.receivemethod.map

import com.lansatec.core.ModelCoroutineScopeMain
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.mvi.Store
import com.lansatec.core.mvi.StoreData
import com.lansatec.core.mvi.makeStore
import com.torletor.platform.receivemethod.map.reducer.SelectOnMapReducer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

class SelectOnMapModel(
    middleware: Set<(Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    private val sideEffectsFlow: MutableSharedFlow<SelectOnMapSideEffect>
) : SelectOnMapInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * Created at construction, so the store exists before the first action or state read. It runs
     * its reducer and middleware with the supplied dispatchers and logger.
     */
    val store: Store<SelectOnMapAction, SelectOnMapEffect, SelectOnMapState> =
        makeStore(
            StoreData(
                middleware = middleware,
                initState = SelectOnMapReducer.initialState(),
                initEffects = listOf(),
                logger = logger,
                reducer = SelectOnMapReducer(),
                dispatchers = dispatchers,
                actionToEffect = ::actionToEffect
            )
        )

    /**
     * This is the store's own flow, not a copy, so readers see every state the reducer produces.
     */
    override val stateFlow: StateFlow<SelectOnMapState> = store.stateFlow

    /**
     * Exposed only as a read-only Flow, so consumers of the interactor cannot emit side effects
     * through this property.
     */
    override val sideEffects: Flow<SelectOnMapSideEffect>
        get() = sideEffectsFlow

    /**
     * Forwards every action unchanged; the conversion to an effect happens inside the store
     * through actionToEffect.
     */
    override fun action(action: SelectOnMapAction) {
        store.action(action)
    }

    private companion object
}

/**
 * A when expression with no else branch, so the compiler requires every action kind to be covered.
 * Adding an action therefore needs a matching branch here.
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
    // Actions with no payload map to single effect objects. Actions with data copy their fields
    // into the effect, sometimes under a new name.
    SelectOnMapAction.Map.SetCameraState.Moving ->
        SelectOnMapEffect.Map.SetCameraState.Moving

    SelectOnMapAction.Map.InitCameraTargetHasBeenSet ->
        SelectOnMapEffect.Map.InitCameraTargetHasBeenSet

    // The fragment dispatches this once location settings are enabled, and it becomes the Start
    // stage of the MyLocation effect.
    SelectOnMapAction.Map.MyLocation -> SelectOnMapEffect.Map.MyLocation.Start

    is SelectOnMapAction.LocationDialogShown ->
        SelectOnMapEffect.LocationDialogShown(isShown = action.isShown)

    is SelectOnMapAction.LocationPermissionGranted ->
        SelectOnMapEffect.LocationPermissionGranted(isGranted = action.isGranted)

    is SelectOnMapAction.LocationSettingsEnabled ->
        SelectOnMapEffect.LocationSettingsEnabled(isEnabled = action.isEnabled)

    // Dismissing the dialog maps onto the nested Dismiss effect of NavigateToAppSettingsDialog.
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

    // Confirming a receive method produces only the Start stage of its effect, not a finished
    // result.
    SelectOnMapAction.ReceiveMethod.ConfirmReceiveMethod -> SelectOnMapEffect.ReceiveMethod.ConfirmReceiveMethod.Start

    // Confirming an address likewise produces only the Start stage of ConfirmAddress.
    SelectOnMapAction.ConfirmAddress -> SelectOnMapEffect.ConfirmAddress.Start

    is SelectOnMapAction.OnLifecycleChanged ->
        SelectOnMapEffect.OnLifecycleChanged(lifecycleState = action.lifecycleState)

    // Cancelling receive-method picking maps directly to the matching payload-free effect.
    SelectOnMapAction.ReceiveMethod.CancelReceiveMethodPicking ->
        SelectOnMapEffect.ReceiveMethod.CancelReceiveMethodPicking

    // Reports that the snackbar has been shown, so the store can record it.
    SelectOnMapAction.SnackbarShown -> SelectOnMapEffect.SnackbarShown

    is SelectOnMapAction.GetDeliveryZones -> SelectOnMapEffect.Map.DisplayDeliveryZones.Start(action.zoom)

    // Carries no camera data; only the effect object is passed on to the store.
    SelectOnMapAction.Map.RememberMapPosition -> SelectOnMapEffect.Map.RememberMapPosition
}
