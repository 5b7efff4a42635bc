/*
 * Renders the body of the select-on-map bottom sheet as one of two layouts, picked by the data set
 * in the view state: an address step or a list of receive-method zones. Every part reads only from
 * SelectOnMapViewState and reports taps only by passing SelectOnMapAction values to
 * SelectOnMapViewModel.action, so what appears changes only when the view model emits a new state.
 * Address builds on AddressCell, and ReceiveMethodZone draws one ReceiveMethodCell per zone.
 */
package com.torletor.platform.receivemethod.map.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.torletor.platform.receive_method.R
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone
import com.torletor.platform.receivemethod.map.AddressCellState
import com.torletor.platform.receivemethod.map.BottomSheetDataSet
import com.torletor.platform.receivemethod.map.SelectOnMapAction
import com.torletor.platform.receivemethod.map.SelectOnMapViewModel
import com.torletor.platform.receivemethod.map.SelectOnMapViewState
import com.torletor.uikit.R as UiKitR
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.IconSize
import com.torletor.uikit.components.Texts

@Composable
internal fun SheetContent(
    viewState: SelectOnMapViewState,
    viewModel: SelectOnMapViewModel
) {
    // Any data set value other than ADDRESS and ZONES falls to the else branch and draws nothing,
    // leaving the sheet empty.
    when (viewState.bottomSheetState.dataSet) {
        BottomSheetDataSet.ADDRESS ->
            Address(
                state = viewState,
                model = viewModel
            )
        // The named arguments state and model make this a call to the private composable below;
        // the imported entity of the same name serves only as the type of each zone row.
        BottomSheetDataSet.ZONES -> ReceiveMethodZone(
            state = viewState,
            model = viewModel
        )
        else -> Unit
    }
}

@Composable
private fun Address(
    state: SelectOnMapViewState,
    model: SelectOnMapViewModel
) {
    Spacer(modifier = Modifier.height(28.dp))
    Texts.Headline(
        text = stringResource(R.string.lp_receive_method_where_to_deliver_an_order),
        modifier = Modifier.padding(horizontal = Theme.dimens.largeSpacing)
    )
    Spacer(Modifier.height(Theme.dimens.mediumSpacing))
    AddressCell(state, model)
    Spacer(Modifier.height(Theme.dimens.largeSpacing))
    // The button stays enabled while it is loading even if buttonEnabled is false; for example
    // buttonEnabled = false and isButtonLoading = true gives enabled = true. When the cell state
    // is SpecifyHouse the tap opens address search instead of confirming.
    Buttons.PrimaryButton(
        modifier = Modifier.padding(horizontal = Theme.dimens.largeSpacing),
        text = state.bottomSheetState.buttonText,
        isLoading = state.bottomSheetState.isButtonLoading,
        onClick = {
            val action = if (state.addressCellState is AddressCellState.SpecifyHouse) {
                SelectOnMapAction.Navigate.SearchAddress
            } else {
                SelectOnMapAction.ConfirmAddress
            }
            model.action(action)
        },
        enabled = state.bottomSheetState.buttonEnabled || state.bottomSheetState.isButtonLoading
    )
    Spacer(Modifier.height(Theme.dimens.mediumSpacing))
}

@Composable
private fun ReceiveMethodZone(
    state: SelectOnMapViewState,
    model: SelectOnMapViewModel
) {
    Spacer(modifier = Modifier.height(36.dp))
    // The Box stacks the close icon and the title at the top start; the title's 64.dp start
    // padding keeps its text clear of the icon drawn underneath it.
    Box(contentAlignment = Alignment.TopStart) {
        Icon(
            painter = painterResource(id = UiKitR.drawable.lp_core_uikit_ic_close_24),
            contentDescription = "",
            modifier = Modifier
                .padding(start = Theme.dimens.largeSpacing)
                .size(IconSize.Medium.dp)
                .align(Alignment.TopStart)
                .clickable { model.action(SelectOnMapAction.ReceiveMethod.CancelReceiveMethodPicking) },
            tint = Theme.colors.mainPrimary
        )
        Texts.H3Bold(
            text = stringResource(R.string.lp_receive_method_receive_methods),
            modifier = Modifier.padding(start = 64.dp, end = Theme.dimens.largeSpacing)
        )
    }
    Spacer(Modifier.height(Theme.dimens.largeSpacing))
    // When zoneStates is null the whole list is skipped, and the choose button follows the header
    // spacing directly.
    state.zoneStates?.let {
        LazyColumn(verticalArrangement = Arrangement.Center) {
            // Rows are looked up by index in the captured list, and each one, including the last,
            // is followed by medium spacing.
            items(it.size) { index ->
                val zonesListState = it[index]
                ReceiveMethodCell(zonesListState, model)
                Spacer(Modifier.height(Theme.dimens.mediumSpacing))
            }
        }
    }
    Spacer(Modifier.height(Theme.dimens.largeSpacing))
    // No enabled argument is passed, so the button uses PrimaryButton's default, with its loader
    // tied to startSetZone. ConfirmReceiveMethod carries no zone id; in this file, only
    // SelectReceiveMethod in ReceiveMethodCell passes one.
    Buttons.PrimaryButton(
        modifier = Modifier.padding(horizontal = Theme.dimens.largeSpacing),
        text = stringResource(R.string.lp_receive_method_choose),
        isLoading = state.startSetZone,
        onClick = {
            model.action(SelectOnMapAction.ReceiveMethod.ConfirmReceiveMethod)
        }
    )
    Spacer(Modifier.height(Theme.dimens.mediumSpacing))
}

@Composable
private fun AddressCell(
    state: SelectOnMapViewState,
    model: SelectOnMapViewModel
) {
    // Built once per composition and shared by the Address and ManualEdit cells; tapping the arrow
    // opens address search.
    val arrowRightIcon = CellBodyEnd.Icon(
        painter = painterResource(id = R.drawable.lp_core_uikit_ic_arrow_right_24),
        onClick = { model.action(SelectOnMapAction.Navigate.SearchAddress) }
    )

    when (val addressCellState = state.addressCellState) {
        is AddressCellState.SpecifyHouse -> {
            // The cell is disabled and has an empty end, so in this state the primary button in
            // Address is the only route to address search.
            Cells.Cell(
                cellBodyParameters = CellBodyParameters(
                    bodyStart = CellBodyStart.Empty,
                    bodyCenter = CellBodyCenter.Title(
                        title = addressCellState.addressText
                    ),
                    bodyEnd = CellBodyEnd.Empty {},
                    enabled = false
                )
            )
        }
        is AddressCellState.Address -> {
            // A resolved address may wrap to two lines, and the shared arrow lets the user correct
            // it through search.
            Cells.Cell(
                cellBodyParameters = CellBodyParameters(
                    bodyStart = CellBodyStart.Empty,
                    bodyCenter = CellBodyCenter.Title(
                        title = addressCellState.addressText,
                        titleDoubleLine = true
                    ),
                    bodyEnd = arrowRightIcon,
                    enabled = true
                )
            )
        }
        AddressCellState.Loading -> {
            // While the address is being found, the end shows a loader and no click handler is
            // attached.
            Cells.Cell(
                cellBodyParameters = CellBodyParameters(
                    bodyStart = CellBodyStart.Empty,
                    bodyCenter = CellBodyCenter.Title(
                        title = stringResource(R.string.lp_receive_method_finding_address)
                    ),
                    bodyEnd = CellBodyEnd.Loader,
                    enabled = true
                )
            )
        }
        AddressCellState.ManualEdit -> {
            // The title comes from resources, not from the state, and a warning icon tinted with
            // the attention colour marks that the address must be entered by hand.
            Cells.Cell(
                cellBodyParameters = CellBodyParameters(
                    bodyStart = CellBodyStart.Icon(
                        painter = painterResource(R.drawable.lp_core_uikit_ic_warning_24),
                        tint = { Theme.colors.accentAttention }
                    ),
                    bodyCenter = CellBodyCenter.Title(
                        title = stringResource(R.string.lp_receive_method_find_the_address_manually)
                    ),
                    bodyEnd = arrowRightIcon,
                    enabled = true
                )
            )
        }
        else -> Unit
    }
}

@Composable
private fun ReceiveMethodCell(
    zone: ReceiveMethodZone,
    model: SelectOnMapViewModel
) {
    // Each zone row shows its icon from a URL, a two-colour title and the zone description as
    // subtitle.
    Cells.Cell(
        cellBodyParameters = CellBodyParameters(
            bodyStart = CellBodyStart.SubcomposeAsyncImage(
                iconUrl = zone.icon,
                iconBackground = { Theme.colors.backgroundSecondary }
            ),
            bodyCenter = CellBodyCenter.Subtitled.AnnotatedTitleWithSubtitle(
                annotatedTitle = buildAnnotatedString {
                    // The title joins the name and the time, separated by one space, in primary
                    // and secondary text colours; for a name "N" and a time "T" the result is "N
                    // T".
                    withStyle(style = SpanStyle(color = Theme.colors.textPrimary)) {
                        append(zone.name)
                    }
                    append(" ")
                    withStyle(
                        style = SpanStyle(
                            color = Theme.colors.textSecondary
                        )
                    ) {
                        append(zone.time)
                    }
                },
                subtitle = zone.description
            ),
            bodyEnd = if (zone.isActive) {
                // This branch runs only for active zones, so enabled is always true here.
                // Selecting the radio button sends SelectReceiveMethod with this zone's id.
                CellBodyEnd.RadioButton(
                    enabled = zone.isActive,
                    selected = zone.isSelected,
                    onSelect = { model.action(SelectOnMapAction.ReceiveMethod.SelectReceiveMethod(zone.id)) }
                )
            } else {
                // Inactive zones show a lock instead of a radio button, and the whole cell is
                // disabled, so they cannot be selected.
                CellBodyEnd.Lock
            },
            enabled = zone.isActive
        )
    )
}
