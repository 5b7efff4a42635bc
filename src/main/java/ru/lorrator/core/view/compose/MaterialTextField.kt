/*
 * Draws a labelled single-line text field with an underline and an optional error line beneath it,
 * stacked in a full-width column. The field is controlled: it always shows the caller's value and
 * only proposes edits through onValueChange after a length check, so the caller must store each
 * accepted string and pass it back as value. A non-empty error switches the label, underline and
 * error line together to the accent color.
 */
package ru.lorrator.core.view.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.lorrator.core.R

@Composable
fun MaterialTextField(
    value: String,
    label: String,
    error: String = "",
    maxLength: Int = Int.MAX_VALUE,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onValueChange: (String) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {

        // Computed once and shared by the label, the divider and the error text, so all three
        // change color together; the default empty error means no error state.
        val textColor = if (error.isNotEmpty()) {
            colorResource(R.color.accentTextColor)
        } else {
            colorResource(R.color.secondaryTextColor)
        }

        Text(
            text = label,
            style = MaterialTheme.typography.caption
                .copy(
                    color = textColor,
                    fontWeight = FontWeight.W600
                ),
        )

        Spacer(Modifier.height(2.dp))

        // Shows only value, so an edit appears on screen only after the caller stores the string
        // from onValueChange and recomposes with it.
        BasicTextField(
            value = value,
            onValueChange = {
                if (it.length <= maxLength) {
                    // Only edits up to maxLength are passed on, so the text holds at most
                    // maxLength characters. With maxLength 10, ten are accepted and an edit
                    // passing ten is dropped whole, not cut down, pasted text included. The field
                    // shows value, so a dropped edit leaves it as it was.
                    onValueChange.invoke(it)
                }
            },
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            cursorBrush = SolidColor(colorResource(R.color.primaryColor)),
        )

        // Serves as the field's underline and takes textColor, so it turns to the accent color
        // together with the label.
        Divider(color = textColor)

        // The error line exists only while error is non-empty, so the column grows by one caption
        // line when an error appears and shrinks when it is cleared.
        if (error.isNotEmpty()) {
            Text(
                text = error,
                style = MaterialTheme.typography.caption
                    .copy(
                        color = textColor,
                        fontWeight = FontWeight.W600
                    ),
            )
        }
    }
}
