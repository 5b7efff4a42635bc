/*
 * Renders an address-editing form with Jetpack Compose and drives it one way from a view model.
 * The view model's state flow is mapped through its stateToViewStateMapper into a view state, and
 * every section reads from that. Each gesture goes back as an EditAddressAction through
 * viewModel.action. The root composable stacks the app bar and a scrolling form (address text,
 * private-house switch, flat/entrance/floor/intercom inputs, comment, save button), then layers
 * the overlay, loader and error snackbar on top. Focus and the soft keyboard are cleared before
 * back, delete and save are reported.
 */
package com.torletor.platform.receivemethod.editaddress

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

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
import com.torletor.uikit.components.Overlay
import com.torletor.uikit.components.Snackbars
import com.torletor.uikit.components.TextInputs
import com.torletor.uikit.components.Texts

/**
 * Shared start and end inset for the padded sections, so the address text, inputs, comment field
 * and save button line up on both edges.
 */
private val HorizontalPadding = 16.dp

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun EditAddressScreenContent(
    viewModel: EditAddressViewModel
) = UIKitTheme {
    DefaultApplicationBackground {
        // Scope bound to this composition and cancelled when the screen leaves it. It runs both
        // the mapped state flow and the snackbar.
        val coroutineScope = rememberCoroutineScope()
        // remember builds the mapped flow once. Without it, each recomposition would create a new
        // mapped flow and restart collection.
        val state by remember {
            viewModel.stateFlow.map(
                coroutineScope,
                viewModel.stateToViewStateMapper
            )
        }.collectAsState()
        val focusManager = LocalFocusManager.current
        val keyboardController = LocalSoftwareKeyboardController.current

        // Clears focus and hides the keyboard before navigating. The same handler serves the
        // system back gesture and the app bar arrow, so both behave alike.
        val onBackClick = {
            focusManager.clearFocus()
            keyboardController?.hide()
            viewModel.back()
        }
        // Intercepts the system back press while this screen is composed and routes it to the same
        // handler.
        BackHandler(onBack = onBackClick)

        // Same focus and keyboard clearing as back, without navigation. It is passed to delete and
        // save so the keyboard is gone before those actions run.
        val closeKeyboard: () -> Unit = {
            focusManager.clearFocus()
            keyboardController?.hide()
        }

        // Children draw in declaration order, so the overlay, loader and snackbar sit above the
        // form.
        Box {
            Column {

                AppBar(
                    viewState = state,
                    viewModel = viewModel,
                    onBackClick = onBackClick,
                    closeKeyboard = closeKeyboard
                )

                // Takes the remaining height and scrolls, so lower fields and the save button stay
                // reachable when the keyboard covers part of the screen.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                ) {
                    AddressText(viewState = state)

                    SwitchPrivateHouse(
                        viewState = state,
                        viewModel = viewModel
                    )

                    // A private house has no flat, entrance, floor or intercom, so the whole input
                    // block is dropped while the switch is on.
                    if (!state.isPrivateHouse) {
                        EditAddressRow(
                            viewState = state,
                            viewModel = viewModel
                        )
                    }

                    OpenCommentCell(
                        viewState = state,
                        viewModel = viewModel
                    )

                    Spacer(
                        modifier = Modifier.weight(1f)
                    )

                    SaveButton(
                        viewState = state,
                        viewModel = viewModel,
                        closeKeyboard = closeKeyboard
                    )
                }
            }

            // Shown over the form only while the view state asks for it.
            if (state.overlayVisible) {
                Overlay(0f, false) {}
            }

            // Screen-wide spinner, separate from the save button's own loading state.
            if (state.showScreenLoading) {
                Loader()
            }

            // Shows state.snackbarText with an error icon. Once it has been displayed,
            // SnackbarShown is reported back to the view model.
            IconSnackbar(
                snackbarText = state.snackbarText,
                bodyStartIcon = Snackbars.BodyStart.Icon.Error,
                coroutineScope = coroutineScope,
                modifier = iconSnackbarDefaultModifier(),
                onSnackbarShown = {
                    viewModel.action(EditAddressAction.SnackbarShown)
                }
            )
        }
    }
}

/**
 * Title comes from the view state, and the arrow reuses the shared back handler. The delete icon
 * appears only when isAppBarDeleteIconVisible is true; tapping it closes the keyboard first, then
 * sends Delete.
 */
@Composable
internal fun AppBar(
    viewState: EditAddressViewState,
    viewModel: EditAddressViewModel,
    onBackClick: () -> Unit,
    closeKeyboard: () -> Unit
) {
    LentaAppBar(
        titleText = viewState.appBarTitle,
        navigationAction = NavigationAction.Back(onBackClick = onBackClick),
        actions = {
            if (viewState.isAppBarDeleteIconVisible) {
                IconButton(
                    onClick = {
                        closeKeyboard()
                        viewModel.action(EditAddressAction.Delete)
                    }
                ) {
                    Icon(
                        imageVector = Icons.Default.Delete,
                        contentDescription = null
                    )
                }
            }
        }
    )
}

/**
 * Shows the address at most two lines tall, cutting longer text with an ellipsis.
 */
@Composable
internal fun AddressText(
    viewState: EditAddressViewState
) {
    Texts.BodyMedium(
        text = viewState.address,
        modifier = Modifier.padding(
            start = HorizontalPadding,
            top = 20.dp,
            end = HorizontalPadding
        ),
        maxLines = 2,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * The new Boolean from the switch is ignored: every toggle sends SwitchPrivateHouseStatus and
 * leaves the flip to the view model. The switch shows the change only after isPrivateHouse comes
 * back through state.
 */
@Composable
internal fun SwitchPrivateHouse(
    viewState: EditAddressViewState,
    viewModel: EditAddressViewModel
) {
    val onCellSwitch: (Boolean) -> Unit = {
        viewModel.action(EditAddressAction.SwitchPrivateHouseStatus)
    }

    Cells.Cell(
        cellBodyParameters = CellBodyParameters(
            bodyStart = CellBodyStart.Empty,
            bodyCenter = CellBodyCenter.Title(
                title = stringResource(R.string.lp_receive_method_individual_house),
            ),
            bodyEnd = CellBodyEnd.Switch(
                checked = viewState.isPrivateHouse,
                true,
                onCheck = onCellSwitch
            ),
            true
        ),
        modifier = Modifier
            .padding(top = 12.dp)
    )
}

/**
 * Lays out two modes. With intercom enabled, the first row holds full-size flat and entrance
 * fields, and a second row holds floor and intercom. Without it, flat, entrance and floor share
 * one row of mini fields with medium spacing, and the flat hint uses the office variant. If
 * intercom is enabled but intercomInput is null, no floor field is shown.
 */
@Composable
internal fun EditAddressRow(
    viewState: EditAddressViewState,
    viewModel: EditAddressViewModel
) {
    Column {
        Row(
            horizontalArrangement = Arrangement.spacedBy(
                if (viewState.isEnableIntercom) {
                    Theme.dimens.largeSpacing
                } else {
                    Theme.dimens.mediumSpacing
                }
            ),
            modifier = Modifier
                .padding(
                    start = HorizontalPadding,
                    top = 12.dp,
                    end = HorizontalPadding
                )
        ) {
            // Written by the flat input as focus changes; remember keeps it across recompositions.
            val focusedState = remember { mutableStateOf(false) }

            // Tells the view model when the flat field gains focus
            LaunchedEffect(focusedState.value) {
                // The effect restarts on every change of the flag, but only a change to true sends
                // FlatFocused. Losing focus sends nothing, and each regain sends it again.
                if (focusedState.value) {
                    viewModel.action(EditAddressAction.FlatFocused)
                }
            }

            TextInputs.SingleLineTextInput(
                modifier = Modifier.weight(1f),
                value = viewState.flatInput,
                hint = if (viewState.isEnableIntercom) {
                    stringResource(R.string.lp_receive_method_flat_slash)
                } else {
                    stringResource(R.string.lp_receive_method_flat_slash_office)
                },
                onValueChange = {
                    viewModel.action(EditAddressAction.SetFlat(it))
                },
                focusedState = focusedState,
                mini = viewState.isEnableIntercom.not(),
                isShowHint = true,
                isError = viewState.isFlatInputError
            )

            TextInputs.SingleLineTextInput(
                modifier = Modifier
                    .weight(1f),
                value = viewState.entranceInput,
                hint = stringResource(R.string.lp_receive_method_entrance),
                mini = viewState.isEnableIntercom.not(),
                onValueChange = {
                    viewModel.action(EditAddressAction.SetEntrance(it))
                }
            )

            if (!viewState.isEnableIntercom) {
                FloorInput(
                    modifier = Modifier
                        .weight(1f),
                    viewState = viewState,
                    viewModel = viewModel
                )
            }
        }

        // The second row needs both the intercom flag and a non-null intercom value; the null
        // check also lets intercomInput be passed as a non-null value.
        if (viewState.isEnableIntercom && viewState.intercomInput != null) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(Theme.dimens.largeSpacing),
                modifier = Modifier
                    .padding(
                        start = HorizontalPadding,
                        top = 16.dp,
                        end = HorizontalPadding
                    )
            ) {
                FloorInput(
                    modifier = Modifier
                        .weight(1f),
                    viewState = viewState,
                    viewModel = viewModel
                )

                // Digits only: input "12a-3" is sent as "123". The NumberPassword keyboard narrows
                // what can be typed, and the filter also catches pasted text.
                TextInputs.SingleLineTextInput(
                    modifier = Modifier
                        .weight(1f),
                    value = viewState.intercomInput,
                    hint = stringResource(R.string.lp_receive_method_intercom),
                    mini = false,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.NumberPassword
                    ),
                    onValueChange = {
                        viewModel.action(
                            EditAddressAction.SetIntercom(
                                it.filter { it.isDigit() }
                            )
                        )
                    }
                )
            }
        }
    }
}

/**
 * The local TextFieldValue is created once from the state comment, with the cursor at its end:
 * comment "Door" gives TextRange(4). Afterwards the field shows this local value, not later
 * changes to the state comment.
 */
@Composable
internal fun OpenCommentCell(
    viewState: EditAddressViewState,
    viewModel: EditAddressViewModel,
) {
    var textFieldValueState by remember {
        mutableStateOf(TextFieldValue(viewState.commentBottomSheetState.comment, TextRange(viewState.commentBottomSheetState.comment.length)))
    }

    TextInputs.MultilineLineTextInput(
        modifier = Modifier
            .padding(
                start = HorizontalPadding,
                top = 20.dp,
                end = HorizontalPadding,
                bottom = 0.dp
            ),
        value = textFieldValueState,
        placeholder = stringResource(R.string.lp_receive_method_comment_to_the_address),
        countText = viewState.commentBottomSheetState.countText,
        maxSymbolsReached = viewState.commentBottomSheetState.maxSymbolsReached,
        onValueChange = {
            if (it.text.length <= viewState.commentBottomSheetState.maxLength) {
                // Reached only when the new text fits maxLength. An edit that overshoots is
                // dropped whole, not truncated: with maxLength 200 and 199 characters, pasting 5
                // more gives 204, so neither the field nor the view model changes.
                textFieldValueState = it
                viewModel.action(EditAddressAction.Comment.Changed(it.text))
            }
        }
    )
}

/**
 * Used by both layouts, with the caller supplying the weight. It shrinks to mini size when
 * intercom is off. Non-digits are stripped before SetFloor, so "3rd" becomes "3".
 */
@Composable
internal fun FloorInput(
    modifier: Modifier,
    viewState: EditAddressViewState,
    viewModel: EditAddressViewModel
) {
    TextInputs.SingleLineTextInput(
        modifier = modifier,
        value = viewState.floorInput,
        hint = stringResource(R.string.lp_receive_method_floor),
        mini = viewState.isEnableIntercom.not(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        onValueChange = {
            viewModel.action(EditAddressAction.SetFloor(it.filter { it.isDigit() }))
        }
    )
}

/**
 * Declared on BoxScope so align(Center) can place it in the middle of the enclosing Box. It can
 * only be called inside a Box.
 */
@Composable
internal fun BoxScope.Loader() {
    CircularProgressIndicator(
        modifier = Modifier
            .requiredSize(Theme.dimens.iconsMediumSize)
            .align(Alignment.Center),
        color = Theme.colors.mainPrimary,
        strokeWidth = Theme.dimens.loaderStrokeWidth
    )
}

/**
 * Hides the keyboard before sending Save. showButtonLoading puts the spinner inside the button
 * rather than over the screen.
 */
@Composable
internal fun SaveButton(
    viewState: EditAddressViewState,
    viewModel: EditAddressViewModel,
    closeKeyboard: () -> Unit
) {
    Buttons.PrimaryButton(
        text = stringResource(R.string.lp_receive_method_save),
        isLoading = viewState.showButtonLoading,
        onClick = {
            closeKeyboard()
            viewModel.action(EditAddressAction.Save)
        },
        modifier = Modifier.padding(
            start = HorizontalPadding,
            top = Theme.dimens.largeSpacing,
            end = HorizontalPadding,
            bottom = Theme.dimens.mediumSpacing
        )
    )
}
