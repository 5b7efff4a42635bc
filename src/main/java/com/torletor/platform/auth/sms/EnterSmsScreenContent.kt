/*
 * Renders the SMS-code sign-in screen in Compose. It shows a titled column with the phone number
 * the code went to, then a four-cell code entry or a loader, then a primary button, with an error
 * snackbar laid over it. The view model's stateFlow is mapped through stateToViewStateMapper into
 * EnterSmsViewState and collected as Compose state, while user input goes back through action(...)
 * with EnterSmsAction values and navigation through back(). The code entry pairs a transparent
 * BasicTextField, which holds focus and receives keystrokes, with a row of cells that draw the
 * digits. Focus and the soft keyboard follow isCodeInputEnabled and are released when the entry
 * leaves composition.
 */
package com.torletor.platform.auth.sms

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.lansatec.core.ui.components.snackbar.IconSnackbar
import com.lansatec.core.ui.components.snackbar.iconSnackbarDefaultModifier
import com.torletor.platform.auth.R
import com.torletor.uikit.Theme
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.Snackbars
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

/**
 * Builds the whole screen from one collected view state, so every child reads the same snapshot of
 * state.value during a composition.
 */
@Composable
internal fun EnterSmsScreenContent(
    viewModel: EnterSmsViewModel
) {
    UIKitTheme {
        DefaultApplicationBackground {
            // Routes the system back gesture through viewModel.back(), the same call the app bar
            // arrow makes, so both exits behave the same way.
            BackHandler { viewModel.back() }
            with(viewModel) {
                Box {
                    val coroutineScope = rememberCoroutineScope()

                    // The mapped flow is remembered with no keys, so it is built once per
                    // composition of this screen rather than on every recomposition. It runs in
                    // the composition's coroutine scope, which ends when the screen leaves
                    // composition.
                    val state: State<EnterSmsViewState> = remember {
                        stateFlow.map(coroutineScope = coroutineScope, mapper = stateToViewStateMapper)
                    }.collectAsState()

                    Column {
                        LentaAppBar(
                            titleText = stringResource(R.string.lp_auth_sign_in),
                            navigationAction = NavigationAction.Back(
                                onBackClick = { back() }
                            )
                        )
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState())
                        ) {
                            SpacerLarge()
                            Texts.H3Bold(
                                modifier = Modifier.padding(
                                    horizontal = Theme.dimens.largeSpacing,
                                    vertical = 0.dp
                                ),
                                text = stringResource(R.string.lp_auth_enter_code_from_sms)
                            )
                            SpacerLarge()
                            EnteredPhone(state.value, viewModel)
                            SpacerLarge()
                            // Only INPUT and LOADER draw anything. Any other appearance leaves
                            // just the surrounding spacers between the phone cell and the button.
                            when (state.value.smsCodeAreaAppearance) {
                                SmsCodeAreaAppearance.INPUT -> SmsCodeInput(
                                    state.value,
                                    viewModel
                                )

                                SmsCodeAreaAppearance.LOADER -> Loader()
                                else -> {}
                            }
                            SpacerLarge()
                            Spacer(modifier = Modifier.weight(1F))
                            // Label, loading spinner and enabled flag all come from the view
                            // state, and a tap sends RequestCode.
                            Buttons.PrimaryButton(
                                modifier = Modifier.padding(
                                    horizontal = Theme.dimens.largeSpacing,
                                    vertical = 0.dp
                                ),
                                text = state.value.buttonText,
                                isLoading = state.value.isButtonLoading,
                                onClick = { action(EnterSmsAction.RequestCode) },
                                enabled = state.value.isButtonEnabled
                            )
                            SpacerLarge()
                        }
                    }
                    // Reports SnackbarShown once the snackbar for the current snackbarText is
                    // shown.
                    IconSnackbar(
                        snackbarText = state.value.snackbarText,
                        bodyStartIcon = Snackbars.BodyStart.Icon.Error,
                        coroutineScope = coroutineScope,
                        modifier = iconSnackbarDefaultModifier(),
                        onSnackbarShown = { action(EnterSmsAction.SnackbarShown) }
                    )
                }
            }
        }
    }
}

/**
 * Keeps the hidden text field, focus and keyboard in step with state.codeInput and
 * state.isCodeInputEnabled, while the visible digits are drawn by SmsCodeCell.
 */
@Composable
internal fun ColumnScope.SmsCodeInput(state: EnterSmsViewState, viewModel: EnterSmsViewModel) {
    with(viewModel) {
        val modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(horizontal = Theme.dimens.largeSpacing, vertical = 0.dp)
        val focusRequester = remember { FocusRequester() }
        val softwareKeyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        // Rebuilt whenever codeInput changes, with the selection collapsed at the end so new
        // keystrokes always append. For example, codeInput "12" gives TextRange(2).
        val inputValue = remember(state.codeInput) {
            derivedStateOf {
                TextFieldValue(
                    text = state.codeInput,
                    selection = TextRange(state.codeInput.length)
                )
            }
        }

        // Since the field is transparent, taps on the cells are the visible way to bring focus
        // back and reopen the keyboard. When input is disabled a plain Modifier is used, so taps
        // do nothing.
        val clickableModifier = remember(state.isCodeInputEnabled) {
            if (state.isCodeInputEnabled) {
                Modifier.clickableWithoutIndication {
                    focusRequester.requestFocus()
                    softwareKeyboardController?.show()
                }
            } else {
                Modifier
            }
        }
        // Runs on first composition and again each time the enabled flag flips. Enabling requests
        // focus on the hidden field, and disabling clears focus and hides the keyboard.
        LaunchedEffect(state.isCodeInputEnabled) {
            if (state.isCodeInputEnabled) {
                focusRequester.requestFocus()
            } else {
                focusManager.clearFocus()
                softwareKeyboardController?.hide()
            }
        }
        // The constant key means this is set up once. On leaving composition, for example when the
        // area switches to LOADER, it clears focus and hides the keyboard so neither stays
        // attached to a removed field.
        DisposableEffect(true) {
            onDispose {
                focusManager.clearFocus()
                softwareKeyboardController?.hide()
            }
        }
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            // Invisible text field that receives the keyboard input; the digits are drawn by the cells below
            BasicTextField(
                value = inputValue.value,
                onValueChange = { newValue ->
                    val inputFilteredByDigit =
                        newValue.text.filter { it.isDigit() }.take(CODE_LENGTH)
                    if (inputFilteredByDigit != state.codeInput) {
                        // The new text keeps only digits and is cut to CODE_LENGTH, so a paste of
                        // "12a345" becomes "1234". Only a real change is dispatched: a selection
                        // move or a rejected character gives the same string and sends nothing.
                        // The field then shows only what the view state holds.
                        action(EnterSmsAction.SetCode(inputFilteredByDigit))
                    }
                },
                modifier = Modifier.focusRequester(focusRequester),
                enabled = state.isCodeInputEnabled,
                textStyle = TextStyle(color = Color.Transparent),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword
                ),
                cursorBrush = SolidColor(value = Color.Transparent)
            )
            Row(
                modifier = clickableModifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // One cell per code position. getOrNull returns null past the typed length, so
                // with "12" the third and fourth cells show placeholders.
                for (i in 0 until CODE_LENGTH) {
                    SmsCodeCell(character = state.codeInput.getOrNull(i))
                }
            }
        }
    }
}

/**
 * Each cell has a fixed 50 by 56 dp size, whether or not it has content. A null character draws a
 * 24 dp tertiary-colored circle, and any other character is drawn as text.
 */
@Composable
internal fun SmsCodeCell(
    character: Char?
) {
    Box(
        modifier = Modifier.requiredSize(
            width = 50.dp,
            height = 56.dp
        ),
        contentAlignment = Alignment.Center
    ) {
        if (character == null) {
            Box(
                modifier = Modifier
                    .requiredSize(24.dp)
                    .background(Theme.colors.backgroundTertiary, CircleShape)
            )
        } else {
            Texts.H0Medium(text = character.toString())
        }
    }
}

/**
 * Its 56 dp height equals the code cells' height, so swapping the input for the loader keeps that
 * area the same height.
 */
@Composable
internal fun ColumnScope.Loader() {
    Box(
        modifier = Modifier
            .requiredHeight(56.dp)
            .align(Alignment.CenterHorizontally),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .requiredSize(Theme.dimens.iconsMediumSize),
            color = Theme.colors.mainPrimary,
            strokeWidth = Theme.dimens.loaderStrokeWidth
        )
    }
}

/**
 * Shows the phone number with a "we sent SMS to this number" subtitle. The end slot depends on
 * isEnteredPhoneEnabled: when true, a change action logs the click and then calls back(); when
 * false, a lock is shown.
 */
@Composable
internal fun EnteredPhone(state: EnterSmsViewState, viewModel: EnterSmsViewModel) {
    with(viewModel) {
        val context = LocalContext.current
        // Remembered only by the enabled flag, so the action text is read from the context once
        // per flag value and not on every recomposition.
        val end: CellBodyEnd = remember(state.isEnteredPhoneEnabled) {
            if (state.isEnteredPhoneEnabled) {
                CellBodyEnd.ActionText(
                    text = context.getString(R.string.lp_auth_change),
                    onClick = {
                        logChangePhoneClicked()
                        back()
                    }
                )
            } else {
                CellBodyEnd.Lock
            }
        }
        Cells.Cell(
            cellBodyParameters = CellBodyParameters(
                CellBodyStart.Empty,
                CellBodyCenter.Subtitled.TitleWithSubtitle(
                    title = state.enteredPhone,
                    subtitle = stringResource(R.string.lp_auth_we_sent_sms_to_this_number)
                ),
                end,
                true
            )
        )
    }
}

/**
 * Vertical gap of Theme.dimens.largeSpacing, used between every section of the screen.
 */
@Composable
internal fun SpacerLarge() {
    Spacer(modifier = Modifier.height(Theme.dimens.largeSpacing))
}

/**
 * Sets both the maximum number of digits kept from input and the number of cells drawn.
 */
private const val CODE_LENGTH = 4
