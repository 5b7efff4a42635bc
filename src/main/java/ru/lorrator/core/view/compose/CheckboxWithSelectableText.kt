/*
 * A composable row that shows one line of text beside a checkbox. A tap on the row or on the
 * checkbox flips a locally remembered checked state and passes the new value to onClick. The text
 * is drawn in the primary colour while checked and in black otherwise.
 */
package ru.lorrator.core.view.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import ru.lorrator.core.R

@Composable
fun CheckboxWithSelectableText(
    modifier: Modifier,
    checked: Boolean,
    text: String,
    textStyle: TextStyle = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.W600),
    onClick: ((Boolean) -> Unit) = {  },
) {
    // The state takes checked only on first composition, since remember has no key; later changes
    // to the checked argument are ignored and the row keeps its own toggled value.
    val checkedState = remember {
        mutableStateOf(checked)
    }

    // Together with indication = null below, a tap on the row shows no ripple or pressed look.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier
            .padding(bottom = 10.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    checkedState.value = !checkedState.value
                    onClick(checkedState.value)
                }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top // Ensures the text is aligned to the top
        ) {
        // Weights 0.9 and 0.1 split the row width nine to one with the checkbox, and longer text
        // is cut to one line with an ellipsis; any fontWeight in textStyle is replaced by W600.
        Text(
            text = text,
            modifier = Modifier.weight(0.9f), // Text takes the remaining space
            style = textStyle.copy(
                color = if (checkedState.value) colorResource(id = R.color.primaryColor) else black,
                fontWeight = FontWeight.W600
            ),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // This handler repeats the row's toggle, so unchecked becomes checked and onClick receives
        // true.
        CheckboxWithTransparentClick(
            Modifier.weight(0.1f), // Checkbox takes the remaining space
            checked = checkedState.value,
            onClick = {
                checkedState.value = !checkedState.value
                onClick(checkedState.value)
            }
        )
    }
}
