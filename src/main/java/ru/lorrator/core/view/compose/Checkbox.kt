/*
 * Two composables draw a checkbox as an image that swaps between a marked and a blank outline
 * drawable, and report toggles through onClick. The first keeps its own checked state seeded from
 * `checked` and flips it before calling back; the second holds no state, shows `checked` as given
 * and passes the negated value.
 */
package ru.lorrator.core.view.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import ru.lorrator.core.R

@Composable
fun Checkbox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    enabled: Boolean = true,
    onClick: (Boolean) -> Unit = {}
) {

    // Initial value only; later changes of `checked` are not picked up
    var isChecked by remember { mutableStateOf(checked) }

    val checkedResId = if (isChecked) {
        R.drawable.checkbox_marked_outline_24
    } else {
        R.drawable.checkbox_blank_outline_24
    }

    val currentModifier = modifier
        .clickable {
            // When disabled, the click is still received but nothing flips and onClick is not
            // called.
            if (enabled) {
                isChecked = !isChecked
                // Receives the already flipped value, so unchecked becomes checked and
                // onClick(true) runs.
                onClick(isChecked)
            }
        }

    Image(
        painter = painterResource(checkedResId),
        contentDescription = "",
        modifier = currentModifier
    )
}

@Composable
fun CheckboxWithTransparentClick(
    modifier: Modifier = Modifier,
    checked: Boolean,
    enabled: Boolean = true,
    onClick: (Boolean) -> Unit = {},
) {

    val checkedResId = if (checked) {
        R.drawable.checkbox_marked_outline_24
    } else {
        R.drawable.checkbox_blank_outline_24
    }

    val interactionSource = remember { MutableInteractionSource() }
    // No indication, so clicks leave no visual ripple
    val currentModifier = modifier
        .clickable(interactionSource = interactionSource,
            indication = null) {
            if (enabled) {
                // The image changes only if the caller stores this value and passes it back as
                // `checked`.
                onClick(!checked)
            }
        }

    Image(
        painter = painterResource(checkedResId),
        contentDescription = "",
        modifier = currentModifier
    )
}
