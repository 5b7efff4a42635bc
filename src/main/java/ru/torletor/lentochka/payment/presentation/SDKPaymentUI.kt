/*
 * Builds the Compose screen for adding a bank card: a scaffold with a back toolbar, a scrollable
 * form of card fields, an optional error banner, a description, an optional e-mail field and an
 * add button. One InputState object carries the data. The screen reads viewModel.inputState and
 * hands it to PaymentContent, CardInput and AddEmailSuggestion, whose field callbacks write typed
 * values straight back into it, and the button calls viewModel.addCard(). While isProgress is set,
 * a progress indicator covers the form and the button is disabled. Focus moves on by itself as
 * each card field fills, and isNeedRequestFocus lets other code send focus to the expiry field.
 */
package ru.torletor.lentochka.payment.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorrator.core.utils.singleClickable
import ru.lorrator.core.view.compose.BackButtonToolbar
import ru.lorrator.core.view.compose.CircularProgressBar
import ru.lorrator.core.view.compose.LentaActionButton
import ru.lorrator.core.view.compose.LentaOutlinedTextField
import ru.lorrator.core.view.compose.textTransformation.cardNumberVisualTransformation
import ru.lorrator.core.view.compose.textTransformation.monthYearVisualTransformation
import ru.zenvano.android.utkonoid.R

/**
 * Entry composable that connects the view model to the form. Scanning and back navigation are left
 * to the caller through the two lambdas, and only adding a card goes through the view model.
 */
@Composable
fun PaymentScreen(
    viewModel: PaymentViewModel,
    onScanCardClick: () -> Unit,
    onBackPressed: () -> Unit
) {
    Scaffold(
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // The same InputState instance is passed down, so every edit made in the child
                // fields lands in the object that addCard() later works with.
                PaymentContent(
                    viewModel.inputState,
                    onAddPressed = { viewModel.addCard() },
                    onScanCardClick
                )
                // Box stacks its children in order, so the progress bar is composed after the form
                // and is drawn on top of it for as long as isProgress is true.
                if (viewModel.inputState.isProgress) {
                    CircularProgressBar()
                }
            }
        },
        topBar = {
            BackButtonToolbar(
                title = stringResource(R.string.new_card),
                onClick = onBackPressed
            )
        }
    )
}

/**
 * Lays out the scrollable body. The picture, card input, optional error, description and optional
 * e-mail field sit in an inner column, and the add button follows it as the last child of the
 * outer column.
 */
@Composable
fun PaymentContent(
    state: InputState,
    onAddPressed: () -> Unit,
    onScanCardClick: () -> Unit
) {
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .background(color = colorResource(id = R.color.content_background))
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // Groups everything above the button so that the outer SpaceBetween arrangement treats it
        // as a single block.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            Image(painter = painterResource(id = R.drawable.payment_system), contentDescription = "")
            Spacer(modifier = Modifier.height(16.dp))
            CardInput(state, onScanCardClick)
            Spacer(modifier = Modifier.height(16.dp))
            // The banner appears only for a non-empty generalError. Long messages are cut with an
            // ellipsis after 4 lines, and the spacer under it is added only together with the
            // banner.
            if (state.generalError.isNotEmpty()) {
                Text(
                    text = state.generalError,
                    style = MaterialTheme.typography.subtitle1.copy(
                        color = colorResource(id = R.color.accentTextColor),
                        fontSize = 12.sp
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            colorResource(id = R.color.redSecondary),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            Text(
                text = state.description,
                modifier = Modifier.padding(horizontal = 8.dp),
                style = MaterialTheme.typography.body2.copy(
                    color = colorResource(id = R.color.secondaryTextColor)
                )
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The e-mail field and its spacer are composed only when shouldShowEmail is set.
            // Otherwise the button follows the description directly.
            if (state.shouldShowEmail) {
                AddEmailSuggestion(state)
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
        // Disabling the button while isProgress is true keeps a second addCard() call from
        // starting until the first one ends.
        LentaActionButton(
            text = stringResource(id = R.string.add_credit_card),
            modifier = Modifier.padding(bottom = 24.dp),
            isEnabled = !state.isProgress,
            onClick = onAddPressed
        )
    }
}

/**
 * Draws the card-data card with number, expiry, CVC and holder fields. Each field writes its value
 * back into state, and the three numeric fields pass focus on once they hold their full digit
 * count.
 */
@Composable
fun CardInput(
    state: InputState,
    onScanCardClick: () -> Unit = {}
) {
    val focusManager = LocalFocusManager.current
    // Shared by the number and CVC fields: a numeric keypad whose action key reads Next.
    val keyboardOptions =
        KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next)
    // Any IME action on the fields that use this object moves focus down to the next field in
    // layout order.
    val keyboardActions = KeyboardActions(onAny = {
        focusManager.moveFocus(FocusDirection.Down)
    })
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.content_background)),
        shape = RoundedCornerShape(CornerSize(20.dp)),
        elevation = 4.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp)
        ) {
            // The scan icon is placed inside the same Box as the number field and aligned to its
            // end, so it sits over the field's right edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // Takes only digits, with maxLength 19. Once the value reaches exactly 19 digits,
                // for example a 19-digit number typed in full, focus jumps down without the user
                // pressing Next. Shorter numbers need the keyboard action.
                LentaOutlinedTextField(
                    value = state.cardNumber,
                    label = stringResource(id = R.string.card_number),
                    modifier = Modifier.fillMaxWidth(),
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    isError = state.cardNumberValidation == ValidationState.INCORRECT,
                    maxLength = 19,
                    filter = { char -> char.isDigit() },
                    visualTransformation = cardNumberVisualTransformation,
                    maxLines = 1,
                    onValueChange = { value ->
                        state.cardNumber = value
                        if (value.length == 19) {
                            focusManager.moveFocus(FocusDirection.Down)
                        }
                    }
                )
                // singleClickable wraps the scan callback. The icon has no content description.
                Image(
                    painter = painterResource(id = R.drawable.ic_scan_card),
                    modifier = Modifier
                        .padding(end = 20.dp)
                        .size(width = 24.dp, height = 20.dp)
                        .align(Alignment.CenterEnd)
                        .singleClickable(onClick = { onScanCardClick() }),
                    contentDescription = null
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                // The requester is remembered so that the same instance stays attached to the
                // expiry field across recompositions.
                val focusRequester = remember { FocusRequester() }
                // SideEffect runs after every successful composition, so the flag is checked each
                // time the row recomposes.
                SideEffect {
                    // The flag is cleared before focus is requested. Without this, every later
                    // recomposition would pull focus back into the expiry field.
                    if (state.isNeedRequestFocus) {
                        state.isNeedRequestFocus = false
                        focusRequester.requestFocus()
                    }
                }
                // Takes up to 4 digits, and autoCorrectMonth is applied through transform before
                // storing. When 4 digits are reached, for example "0526", focus moves right to the
                // CVC field.
                LentaOutlinedTextField(
                    value = state.cardExpiryDate,
                    label = stringResource(id = R.string.month_year),
                    modifier = Modifier
                        .weight(1f)
                        .focusRequester(focusRequester),
                    keyboardOptions = keyboardOptions,
                    keyboardActions = KeyboardActions(onAny = {
                        focusManager.moveFocus(FocusDirection.Right)
                    }),
                    isError = state.cardExpiryDateValidation == ValidationState.INCORRECT,
                    maxLength = 4,
                    filter = { char -> char.isDigit() },
                    transform = { it.autoCorrectMonth() },
                    visualTransformation = monthYearVisualTransformation,
                    maxLines = 1,
                    onValueChange = { value ->
                        state.cardExpiryDate = value
                        if (value.length == 4) focusManager.moveFocus(FocusDirection.Right)
                    }
                )
                Spacer(modifier = Modifier.width(16.dp))
                // Up to 3 digits, masked by PasswordVisualTransformation. It shares the Next
                // action with the number field, and reaching 3 digits moves focus down to the
                // holder field.
                LentaOutlinedTextField(
                    value = state.cvc,
                    label = stringResource(id = R.string.cvc_cvv),
                    modifier = Modifier.weight(1f),
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    isError = state.cvvValidation == ValidationState.INCORRECT,
                    maxLength = 3,
                    filter = { char -> char.isDigit() },
                    maxLines = 1,
                    visualTransformation = PasswordVisualTransformation(),
                    onValueChange = { value ->
                        state.cvc = value
                        if (value.length == 3) focusManager.moveFocus(FocusDirection.Down)
                    }
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The holder name is free text up to 30 characters. Every edit is upper-cased before
            // it is stored, so "abc" becomes "ABC". The Done action clears focus instead of moving
            // it.
            LentaOutlinedTextField(
                value = state.cardHolder,
                label = stringResource(id = R.string.card_owner),
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onAny = { focusManager.clearFocus() }),
                isError = state.cardHolderValidation == ValidationState.INCORRECT,
                maxLength = 30,
                onValueChange = {
                    state.cardHolder = it.uppercase()
                }
            )
        }
    }
}

/**
 * Shows an optional e-mail field that uses its own hint text as a placeholder value. Whether the
 * placeholder shows depends on focus, which is tracked locally.
 */
@Composable
fun AddEmailSuggestion(state: InputState) {
    // Remembered per composition and updated only by onFocusChanged. Nothing in InputState records
    // it.
    val isEmailFocused = remember {
        mutableStateOf(false)
    }
    val text = stringResource(R.string.add_email)
    // The hint is shown as the field value until the field gets focus
    val value = if (state.email.isEmpty() && !isEmailFocused.value) text else state.email
    // Because the hint is fed in as the value, onValueChange drops any value equal to the hint
    // text. That stops the placeholder from being saved as the e-mail.
    LentaOutlinedTextField(
        value = value,
        label = stringResource(R.string.do_you_want_reciept_on_mail),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp)
            .onFocusChanged {
                // Gaining focus hides the placeholder and shows the empty email. Losing focus with
                // an empty email brings the placeholder back.
                isEmailFocused.value = it.isFocused
            },
        isError = state.emailValidation == ValidationState.INCORRECT,
        style = if (state.email.isEmpty() && !isEmailFocused.value) {
            // Grey secondary colour marks the placeholder state, which uses the same condition as
            // the value choice above.
            MaterialTheme.typography.body2.copy(color = colorResource(R.color.secondaryTextColor))
        } else {
            // Once there is real input or focus, the text switches to the normal dark colour.
            MaterialTheme.typography.body2.copy(color = colorResource(R.color.black_typography))
        },
        onValueChange = {
            if (it != text) state.email = it
        }
    )
}
