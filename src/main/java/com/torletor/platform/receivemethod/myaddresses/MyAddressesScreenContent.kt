/*
 * Shows a list of addresses with radio-button selection and a confirm button, or a fullscreen
 * error with a retry button, for MyAddressesViewModel. State flows one way: the view model's
 * stateFlow is mapped through stateToViewStateMapper into a MyAddressesViewState and collected as
 * Compose state. MyAddressesScreenContent then picks between the error layout and the loaded
 * layout. Each user interaction goes back as a MyAddressesAction passed to model.action, and every
 * back gesture or arrow goes to model.back(), so these composables keep no UI state of their own.
 */
package com.torletor.platform.receivemethod.myaddresses

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.lansatec.core.ui.components.snackbar.IconSnackbar
import com.lansatec.core.ui.components.snackbar.iconSnackbarDefaultModifier
import com.torletor.platform.receive_method.R
import com.torletor.uikit.Theme
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.FullscreenError
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun MyAddressesScreenContent(viewModel: MyAddressesViewModel) {
    UIKitTheme {
        DefaultApplicationBackground {

            // The system back gesture calls the same back() as the app bar arrow, so both exits
            // behave alike.
            BackHandler { viewModel.back() }

            val scope = rememberCoroutineScope()
            // remember keeps one mapped flow across recompositions; without it, each recomposition
            // would build a new mapped flow and collectAsState would resubscribe. The mapping is
            // given the scope from rememberCoroutineScope, which Compose cancels when this content
            // leaves the composition.
            val state by remember {
                viewModel.stateFlow
                    .map(scope, viewModel.stateToViewStateMapper)
            }.collectAsState()

            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

                // The fullscreen error takes precedence over every other flag, including list
                // loading, so an error hides the list, the button and the snackbar.
                if (state.fullscreenError.showsFullscreenError) {
                    FullscreenErrorContent(state, viewModel)
                } else {
                    LoadedScreenContent(state, viewModel, scope)
                }

            }

        }
    }
}

@Composable
internal fun BoxScope.LoadedScreenContent(
    state: MyAddressesViewState,
    model: MyAddressesViewModel,
    scope: CoroutineScope,
) {
    // The bottom padding is mediumSpacing + buttonHeight + largeSpacing. The button sits at the
    // bottom with mediumSpacing under it, so the list's last row ends largeSpacing above the
    // button rather than under it.
    Column(
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(
                bottom = Theme.dimens.run {
                    largeSpacing +
                            mediumSpacing +
                            buttonHeight
                }
            )
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LentaAppBar(
            titleText = stringResource(R.string.lp_receive_method_my_addresses),
            navigationAction = NavigationAction.Back(
                onBackClick = { model.back() },
            ),
        )
        // The list is hidden while it loads. While the confirm request runs, the list is disabled,
        // so the selection and edits cannot change mid-request.
        if (!state.isListLoading) {
            Addresses(list = state.myAddresses, model = model, enabled = !state.isButtonLoading)
        }
    }
    // The button is declared after the Column inside the same Box, so it is drawn on top of it,
    // anchored to the bottom centre.
    if (!state.isListLoading) {
        Buttons.PrimaryButton(
            modifier = Modifier
                .padding(
                    start = Theme.dimens.largeSpacing,
                    end = Theme.dimens.largeSpacing,
                    bottom = Theme.dimens.mediumSpacing,
                )
                .align(Alignment.BottomCenter),
            text = stringResource(R.string.lp_receive_method_done),
            onClick = { model.action(MyAddressesAction.SetUserAddress) },
            enabled = state.confirmButtonEnabled,
            isLoading = state.isButtonLoading
        )
    }

    // While the list loads, only the app bar and this centred loader are visible.
    if (state.isListLoading) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(Theme.dimens.buttonLoaderSize)
                .align(Alignment.Center),
            color = Theme.colors.mainSecondary,
            strokeWidth = Theme.dimens.loaderStrokeWidth,
        )
    }

    // The snackbar is always composed, and its text and icon come from state. Once it has been
    // shown, it reports SnackbarShown through the shared scope.
    IconSnackbar(
        snackbarText = state.snackbar.text,
        bodyStartIcon = state.snackbar.icon,
        coroutineScope = scope,
        modifier = iconSnackbarDefaultModifier(),
        onSnackbarShown = { model.action(MyAddressesAction.SnackbarShown) },
    )
}

/**
 * Keeps the app bar so the user can leave the screen. The error body retries through the Reload
 * action instead of navigating.
 */
@Composable
internal fun BoxScope.FullscreenErrorContent(
    state: MyAddressesViewState,
    model: MyAddressesViewModel,
) {
    Column(
        modifier = Modifier
            .align(Alignment.TopCenter)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LentaAppBar(
            titleText = stringResource(R.string.lp_receive_method_my_addresses),
            navigationAction = NavigationAction.Back(
                onBackClick = { model.back() },
            ),
        )

        // A null title or subtitle becomes an empty string. The retry button's spinner follows
        // isListLoading, so it spins while the reload runs.
        FullscreenError(
            errorTitle = state.fullscreenError.title.orEmpty(),
            errorSubtitle = state.fullscreenError.subtitle.orEmpty(),
            buttonText = stringResource(R.string.lp_receive_method_update),
            isLoading = state.isListLoading,
            onClick = { model.action(MyAddressesAction.Reload) },
        )
    }
}

@Composable
internal fun Addresses(
    list: List<Address>,
    model: MyAddressesViewModel,
    enabled: Boolean,
) {
    // Rows are emitted by index with no key, so Compose identifies them by position in the list.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {
        items(
            count = list.size,
        ) {
            val address = list[it]
            Row(
                horizontalArrangement = Arrangement.spacedBy(Theme.dimens.smallSpacing),
                verticalAlignment = Alignment.Top,
            ) {
                AddressRow(address = address, model = model, enabled = enabled)
            }
        }
    }
}

@Composable
internal fun AddressRow(address: Address, model: MyAddressesViewModel, enabled: Boolean) {
    // The when is exhaustive over Existing and New. Only Existing rows carry a radio button and an
    // id; the New row cannot be selected.
    when (address) {
        is Address.Existing -> {
            // An empty subtitle gives a one-line title cell. A non-empty subtitle, for example
            // "Apt 5", gives a two-line cell.
            val center = if (address.subtitle.isEmpty()) {
                CellBodyCenter.Title(
                    title = address.title,
                )
            } else {
                CellBodyCenter.Subtitled.TitleWithSubtitle(
                    title = address.title,
                    subtitle = address.subtitle,
                )
            }

            // Edit sends EditAddress with this row's id. Locked shows a lock with no click handler
            // and ignores enabled.
            val end = when (address.action) {
                Address.Existing.Action.Edit -> CellBodyEnd.Edit(
                    onClick = {
                        model.action(
                            MyAddressesAction.Navigate.EditAddress(
                                addressId = address.id,
                            )
                        )
                    },
                    enabled = enabled
                )

                Address.Existing.Action.Locked -> CellBodyEnd.Lock
            }

            // Selection is not stored locally. Clicking sends SelectAddress, and the radio
            // reflects isChecked only after the view model emits new state.
            val start = CellBodyStart.RadioButton(
                onSelect = {
                    model.action(MyAddressesAction.SelectAddress(address.id))
                },
                selected = address.isChecked,
                enabled = enabled
            )

            Cells.Cell(
                CellBodyParameters(
                    bodyStart = start,
                    bodyCenter = center,
                    bodyEnd = end,
                    enabled = enabled
                )
            )
        }

        is Address.New -> {
            // The plus icon navigates to choosing an address on the map. Like the cell, it is
            // disabled while the confirm request runs.
            val end = CellBodyEnd.Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_plus_24),
                onClick = { model.action(MyAddressesAction.Navigate.ChooseAddressOnMap) },
                enabled = enabled
            )
            val center = CellBodyCenter.Title(
                title = address.title
            )
            // The New row has an empty start slot, so no radio button is shown for it.
            val start = CellBodyStart.Empty
            Cells.Cell(
                CellBodyParameters(
                    bodyStart = start,
                    bodyCenter = center,
                    bodyEnd = end,
                    enabled = enabled
                )
            )
        }
    }
}
