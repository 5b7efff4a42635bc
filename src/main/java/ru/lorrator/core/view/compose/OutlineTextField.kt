/*
 * Wraps a Material TextField in a rounded, grey-backed box whose one-dp outline shows the error or
 * focus state, and passes each edit through truncation, an optional transform and an optional
 * filter before it is reported. The caller owns the text through value and onValueChange. A
 * remembered TextFieldValue holds only the selection between recompositions. Focus changes seen by
 * the outer Box drive the outline color, and textColors clears the TextField's own background and
 * indicators so that this outline and background are what show.
 */
package ru.lorrator.core.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import ru.lorrator.core.R

@Composable
fun LentaOutlinedTextField(
    value: String,
    label: String,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    maxLength: Int = Int.MAX_VALUE,
    maxLines: Int = Int.MAX_VALUE,
    keyboardActions: KeyboardActions = KeyboardActions(),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    style: TextStyle = MaterialTheme.typography.body2,
    labelColor: Color = colorResource(R.color.secondaryTextColor),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    leadingIcon: (@Composable () -> Unit)? = null,
    filter: ((Char) -> Boolean)? = null,
    transform: ((String) -> String)? = null,
    onValueChange: (String) -> Unit
) {
    // Set only by the Box's onFocusChanged below; it changes the outline color and nothing else.
    var isFocused by remember { mutableStateOf(false) }

    // Error takes priority over focus: a field that is focused and in error gets the accent
    // outline, and a field that is neither gets no visible outline.
    val borderColor = when {
        isError -> colorResource(R.color.accentTextColor)
        isFocused -> colorResource(R.color.primaryColor)
        else -> Color.Transparent
    }

    val shape = RoundedCornerShape(12.dp)

    // The caller's modifier is chained after the border and background, so any padding it adds
    // falls inside the drawn outline.
    Box(
        modifier = Modifier
            .onFocusChanged {
                // The Box gets focus events from the TextField inside it, so this tracks whether
                // the text field is focused.
                isFocused = it.isFocused
            }
            .border(1.dp, borderColor, shape)
            .background(colorResource(R.color.light_grey_background), shape)
            .then(modifier)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Seeded from value once only; later changes to value arrive through the copy below,
            // not through this initial state.
            var tfValue by remember { mutableStateOf(TextFieldValue(value)) }
            // The shown text always follows the caller's value; the stored selection is kept
            val shownValue = tfValue.copy(
                text = value
            )

            // Each edit is truncated first, then transformed, then filtered. With maxLength 5 and
            // typed text "abcdef", take gives "abcde", which differs from the typed text, so the
            // cursor moves to 5.
            TextField(
                value = shownValue,
                onValueChange = {
                    var text = if (it.text.length <= maxLength)
                        it.text
                    else
                        it.text.take(maxLength)
                    text = transform?.run {
                        // The transform runs on the already truncated text, so its result is not
                        // checked against maxLength again.
                        this(text)
                    } ?: text
                    val end = text.length
                    // Text kept as typed keeps the user's cursor; text that was cut or transformed
                    // puts the cursor at its end.
                    val newSelection = if (text == it.text) it.selection else TextRange(
                        start = end,
                        end = end,
                    )
                    tfValue = it.copy(
                        text = filter?.run {
                            // The filter runs last, after the selection has been chosen, and its
                            // output is what onValueChange receives.
                            text.filter(this)
                        } ?: text,
                        selection = newSelection
                    )
                    onValueChange(tfValue.text)
                },
                readOnly = false,
                textStyle = style,
                label = {
                    Text(
                        text = label,
                        style = LocalTextStyle.current.copy(
                            color = if (isError) {
                                // Matches the accent color of the error outline.
                                colorResource(R.color.accentTextColor)
                            } else {
                                labelColor
                            }
                        )
                    )
                },
                leadingIcon = leadingIcon?.run {
                    // Returns the given icon unchanged, and a null icon stays null.
                    leadingIcon
                },
                isError = isError,
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = false,
                maxLines = maxLines,
                colors = textColors(),
            )
        }
    }
}

@Composable
private fun textColors(): TextFieldColors {
    // Every indicator color is transparent and the background is clear, so the only outline is the
    // Box border and the grey background comes from the Box.
    return TextFieldDefaults.textFieldColors(
        backgroundColor = Color.Transparent,
        cursorColor = colorResource(R.color.primaryColor),
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        errorIndicatorColor = Color.Transparent,
        focusedLabelColor = colorResource(R.color.secondaryTextColor),
        unfocusedLabelColor = colorResource(R.color.secondaryTextColor)
    )
}
