/*
 * Builds the map screen for picking a receive method. The view model's state flow is mapped into a
 * view state and collected as Compose state. Every child reads that one snapshot and sends user
 * events back through viewModel.action or viewModel.back. A bottom sheet with zero peek height
 * sits over the map, and its expansion is kept in step both ways: sheet changes are reported to
 * the view model, while the view state's isExpanded flag drives expand or collapse. The pin,
 * floating buttons, overlay, settings dialog and snackbar are stacked in one Box above the map,
 * and most of them appear only when their view state flag is set.
 */
package com.torletor.platform.receivemethod.map

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.snackbar.IconSnackbar
import com.lansatec.core.ui.components.snackbar.iconSnackbarDefaultModifier
import com.torletor.platform.receive_method.R
import com.torletor.platform.receivemethod.map.ui.AddressMap
import com.torletor.platform.receivemethod.map.ui.MapPin
import com.torletor.platform.receivemethod.map.ui.SheetContent
import com.torletor.uikit.Theme
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.FloatingButton
import com.torletor.uikit.components.Overlay
import com.torletor.uikit.components.Snackbars

@Composable
internal fun SelectOnMapScreenContent(viewModel: SelectOnMapViewModel) {
    UIKitTheme {
        DefaultApplicationBackground {
            // System back goes to viewModel.back(), the same call the on-screen back button makes,
            // so both ways out behave alike.
            BackHandler { viewModel.back() }

            val scope = rememberCoroutineScope()
            // The mapped flow is created once under remember, using the composition's scope;
            // without remember every recomposition would build and collect a fresh mapped flow.
            val state = remember {
                viewModel.stateFlow.map(scope, viewModel.stateToViewStateMapper)
            }.collectAsState()
            // The sheet starts collapsed and stays hidden, because sheetPeekHeight below is 0.dp.
            val scaffoldState = rememberBottomSheetScaffoldState(
                bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed) { newState ->
                    viewModel.action(
                        action = SelectOnMapAction.BottomSheetStateChanged(
                            isExpanded = newState == BottomSheetValue.Expanded,
                        ),
                    )
                    // Every proposed sheet value is first reported to the view model as
                    // isExpanded, true only for Expanded. The lambda then answers false only for
                    // Collapsed, so a change toward Collapsed is refused here even though the view
                    // model has already been told isExpanded = false.
                    newState != BottomSheetValue.Collapsed
                },
            )

            // Keyed on the flag, so the effect restarts only when isExpanded flips. For example,
            // false to true launches expand(), while a new snackbar text does not re-run it. If
            // the key changes mid-animation, the running call is cancelled and the new branch
            // starts.
            LaunchedEffect(state.value.bottomSheetState.isExpanded) {
                if (state.value.bottomSheetState.isExpanded) {
                    scaffoldState.bottomSheetState.expand()
                } else {
                    scaffoldState.bottomSheetState.collapse()
                }
            }

            // The sheet content and the map content both receive the same state.value snapshot, so
            // they never read different view states within one composition.
            BottomSheetScaffold(
                sheetContent = {
                    SheetContent(
                        viewState = state.value,
                        viewModel = viewModel,
                    )
                },
                scaffoldState = scaffoldState,
                sheetShape = Theme.shapes.bottomSheetShape,
                sheetPeekHeight = 0.dp,
                content = {
                    Box(
                        modifier = Modifier.padding(it),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Box children draw in order, so the map is at the bottom and each later
                        // child sits above it. The overlay therefore covers the buttons placed
                        // before it, and the snackbar is on top of everything.
                        AddressMap(
                            viewState = state.value,
                            viewModel = viewModel,
                        )

                        MapPin(viewState = state.value)

                        AuthButton(
                            state = state.value,
                            viewModel = viewModel,
                        )

                        BackButton(
                            state = state.value,
                            viewModel = viewModel,
                        )

                        MyLocationButton(
                            state = state.value,
                            viewModel = viewModel,
                        )

                        NavigateToAppSettingsAlertDialog(
                            state = state.value,
                            viewModel = viewModel,
                        )

                        TermsOfUseButton()

                        // While delivery zones are shown, tapping anywhere on the overlay cancels
                        // receive method picking instead of reaching the map or buttons
                        // underneath.
                        if (state.value.deliveryZonesOverlayVisible) {
                            Overlay(
                                onClick = { viewModel.action(SelectOnMapAction.ReceiveMethod.CancelReceiveMethodPicking) },
                            )
                        }

                        // The snackbar shares the screen's coroutine scope and reports
                        // SnackbarShown back to the view model once the text has been displayed.
                        IconSnackbar(
                            modifier = iconSnackbarDefaultModifier(),
                            snackbarText = state.value.snackbarText,
                            bodyStartIcon = Snackbars.BodyStart.Icon.Error,
                            coroutineScope = scope,
                            onSnackbarShown = { viewModel.action(SelectOnMapAction.SnackbarShown) },
                        )
                    }
                },
            )
        }
    }
}

@Composable
internal fun NavigateToAppSettingsAlertDialog(
    state: SelectOnMapViewState,
    viewModel: SelectOnMapViewModel,
) {
    // The dialog exists only while the flag is set. Confirm, cancel and outside dismissal all send
    // DismissNavigateToAppSettingsDialog, so the view model can clear the flag whichever way the
    // user leaves.
    if (state.isNavigateToAppSettingsDialogShown) {
        // The context is captured during composition because the click lambda below is not
        // composable and cannot read LocalContext.
        val context = LocalContext.current
        AlertDialog(
            onDismissRequest = { viewModel.action(SelectOnMapAction.DismissNavigateToAppSettingsDialog) },
            confirmButton = {
                TextButton(
                    onClick = {
                        context.navigateToAppSettings()
                        viewModel.action(SelectOnMapAction.DismissNavigateToAppSettingsDialog)
                    },
                    content = { Text(text = stringResource(id = R.string.lp_receive_method_navigate_to_settings_button)) },
                )
            },
            dismissButton = {
                TextButton(
                    onClick = { viewModel.action(SelectOnMapAction.DismissNavigateToAppSettingsDialog) },
                    content = { Text(text = stringResource(id = R.string.lp_receive_method_cancel_button)) },
                )
            },
            title = { Text(text = stringResource(id = R.string.lp_receive_method_navigate_to_settings_dialog_title)) },
            text = {
                Text(
                    text = stringResource(id = R.string.lp_receive_method_navigate_to_settings_dialog_message),
                )
            },
        )
    }
}

@Composable
internal fun BoxScope.TermsOfUseButton() {
    val context = LocalContext.current
    // The intent is rebuilt on each recomposition and opens the map provider's terms-of-use page
    // in whatever app handles ACTION_VIEW for that URI.
    val intentToTermsOfUse = Intent(Intent.ACTION_VIEW, Uri.parse("https://yandex.ru/legal/maps_termsofuse"))
    // The icon is anchored to the bottom-start corner, 74dp in from the start edge and 12dp up,
    // and it has no content description.
    Icon(
        modifier = Modifier
            .padding(start = 74.dp, bottom = 12.dp)
            .align(Alignment.BottomStart)
            .clickable { context.startActivity(intentToTermsOfUse) },
        painter = painterResource(id = R.drawable.lp_core_uikit_ic_help_stroke_24),
        contentDescription = null,
        tint = Theme.colors.textPrimary,
    )
}

@Composable
internal fun BoxScope.AuthButton(
    state: SelectOnMapViewState,
    viewModel: SelectOnMapViewModel,
) {
    // When isAuthButtonVisible is false, nothing is composed, so the top-end corner stays empty.
    if (state.isAuthButtonVisible) {
        FloatingButton(
            modifier = Modifier
                .padding(Theme.dimens.largeSpacing)
                .align(Alignment.TopEnd),
            text = stringResource(id = R.string.lp_receive_method_sign_in),
            onClick = { viewModel.action(SelectOnMapAction.Navigate.Auth) },
        )
    }
}

@Composable
internal fun BoxScope.BackButton(
    state: SelectOnMapViewState,
    viewModel: SelectOnMapViewModel,
) {
    // This sits at the top-start corner and calls the same back() as the system back handler
    // above.
    if (state.isBackButtonVisible) {
        FloatingButton(
            modifier = Modifier
                .padding(Theme.dimens.largeSpacing)
                .align(Alignment.TopStart),
            iconResourceId = R.drawable.lp_core_uikit_ic_chevron_left_24,
            onClick = { viewModel.back() },
        )
    }
}

@Composable
internal fun BoxScope.MyLocationButton(
    state: SelectOnMapViewState,
    viewModel: SelectOnMapViewModel,
) {
    // The button is anchored to the bottom-end corner and lifted 210dp from the bottom edge.
    // Tapping it sends Map.MyLocation to the view model.
    if (state.isMyLocationButtonVisible) {
        FloatingButton(
            modifier = Modifier
                .padding(end = Theme.dimens.largeSpacing, bottom = 210.dp)
                .align(Alignment.BottomEnd),
            iconResourceId = R.drawable.lp_core_uikit_ic_geo_24,
            onClick = { viewModel.action(SelectOnMapAction.Map.MyLocation) },
        )
    }
}

/**
 * Opens this app's details page in system settings. The URI is built as package:<packageName>,
 * which selects the app. FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the receiver
 * Context is not an Activity.
 */
internal fun Context.navigateToAppSettings() {
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        data = Uri.fromParts("package", packageName, null)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }.also { startActivity(it) }
}
