/*
 * Provides three overloads of a Material text field composable, each styled with app color
 * resources and reporting edits through onTextChange. The first is driven by a caller-held
 * InputTextData: it shows its text, cuts input to maxLength, and after every recomposition moves
 * focus to match its isFocused flag. The second is a stateless single-line numeric field with an
 * optional leading text prefix. The third is a search field that keeps its own saveable text,
 * shows a clear icon while text is present, and reports the text again on the search key.
 */
package ru.lorrator.core.view.compose

import androidx.annotation.ColorRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.lorrator.core.R
import ru.lorrator.core.view.decoration.compose.ClosingImage

/**
 * The displayed value is always inputTextData.text, so typing only shows up once the caller stores
 * what onTextChange delivers. Input is cut before it is delivered: pasting 600 characters with the
 * default maxLength of 500 passes on only the first 500.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun InputTextField(
    modifier: Modifier = Modifier,
    inputTextData: InputTextData,
    label: String = "",
    @ColorRes labelColorRes: Int = R.color.primaryTextColor,
    maxLength: Int = 500,
    onTextChange: (String) -> Unit,
    onFocused: () -> Unit = {}
) {
    val focusManager = LocalFocusManager.current
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // The requester is remembered so that the field and the SideEffect below share one instance
    // across recompositions.
    val focusRequester = remember {
        FocusRequester()
    }
    Box(
        modifier = modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // With the default empty label, the text falls back to the comment string resource.
        TextField(
            value = inputTextData.text,
            onValueChange = { onTextChange(it.take(maxLength)) },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onFocusChanged {
                    // onFocused runs each time the field gains focus, never on loss.
                    if (it.isFocused) {
                        onFocused()
                    }
                },
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                cursorColor = colorResource(R.color.styleLightActive),
                focusedIndicatorColor = colorResource(R.color.styleLightActive)
            ),
            label = {
                Text(
                    text = label.ifEmpty { stringResource(id = R.string.comment) },
                    color = colorResource(labelColorRes)
                )
            },
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus(true)
                softwareKeyboardController?.hide()
            })
        )
        // These two empty 16dp white squares are drawn after the TextField, so they sit on top of
        // the box's bottom-left and bottom-right corners.
        Surface(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .width(16.dp)
                .height(16.dp),
            color = colorResource(R.color.white),
            content = {

            },
        )
        Surface(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .width(16.dp)
                .height(16.dp),
            color = colorResource(R.color.white),
            content = {

            },
        )
    }
    // SideEffect runs after every successful recomposition and forces focus to follow
    // inputTextData.isFocused. If Done clears focus but the caller leaves isFocused true, the next
    // recomposition requests focus again. clearFocus(true) forces the clear even when a child
    // would hold on to focus.
    SideEffect {
        if (inputTextData.isFocused) {
            focusRequester.requestFocus()
        } else {
            focusManager.clearFocus(true)
        }
    }
}

/**
 * The caller holds the value. Text is passed on unchanged with no length limit. Only the keyboard
 * type is set to numbers, so other characters can still arrive through paste.
 */
@Composable
fun InputTextField(
    modifier: Modifier = Modifier,
    value: String,
    leadingText: String,
    onTextChange: (String) -> Unit,
    onFocused: () -> Unit = {}
) {
    // The width is not set here, so it comes from the caller's modifier. Height is fixed at 50dp
    // and the indicator lines are transparent.
    TextField(
        value = value,
        onValueChange = { onTextChange(it) },
        modifier = modifier
            .height(50.dp)
            .onFocusChanged {
                if (it.isFocused) {
                    onFocused()
                }
            },
        singleLine = true,
        shape = RoundedCornerShape(8.dp),
        colors = TextFieldDefaults.textFieldColors(
            textColor = colorResource(R.color.full_black),
            backgroundColor = colorResource(id = R.color.light_grey_background),
            cursorColor = colorResource(id = R.color.primaryColor),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        ),
        leadingIcon = {
            if (leadingText.isNotEmpty()) {
                // The prefix is drawn only for a non-empty leadingText, but the leadingIcon slot
                // is still supplied even when it is empty.
                Text(
                    text = leadingText,
                    color = colorResource(R.color.secondaryTextColor),
                    textAlign = TextAlign.Center
                )
            }
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    )
}

/**
 * The text lives in this composable, so the caller cannot set or clear it from outside.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun InputTextField(
    modifier: Modifier = Modifier,
    onTextChange: (String) -> Unit,
    onClose: () -> Unit,
) {
    // rememberSaveable keeps the typed query across configuration changes, and it starts empty.
    val inputTextValue = rememberSaveable { mutableStateOf("") }
    val focusManager = LocalFocusManager.current
    // Each edit updates local state first and then notifies the caller. The search key clears
    // focus and sends the current text to onTextChange a second time, so the callback can receive
    // the same string twice in a row.
    TextField(
        value = inputTextValue.value,
        onValueChange = {
            inputTextValue.value = it
            onTextChange(it)
        },
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp),
        singleLine = true,
        shape = RoundedCornerShape(8.dp),
        colors = TextFieldDefaults.textFieldColors(
            textColor = colorResource(R.color.full_black),
            backgroundColor = colorResource(id = R.color.light_grey_background),
            cursorColor = colorResource(id = R.color.primaryColor),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        ),
        leadingIcon = {
            Image(
                painterResource(id = R.drawable.ic_search),
                modifier = Modifier
                    .width(48.dp)
                    .height(48.dp)
                    .padding(6.dp),
                contentDescription = "",
                alignment = Alignment.Center,
                contentScale = ContentScale.FillBounds
            )
        },
        trailingIcon = {
            if (inputTextValue.value.isNotEmpty()) {
                // The clear icon appears only while there is text. Clearing resets local state and
                // calls onClose, but it does not call onTextChange with an empty string.
                ClosingImage(
                    imageRes = R.drawable.ic_close_circle,
                    onCloseClickListener = {
                        inputTextValue.value = ""
                        onClose()
                    }
                )
            }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = {
            focusManager.clearFocus(true)
            onTextChange(inputTextValue.value)
        })
    )
}
