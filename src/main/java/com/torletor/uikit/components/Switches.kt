/*
 * Renders a themed on/off switch: Switch picks an enabled or disabled variant from its flag, each
 * variant hands its state to SwitchDrawing, and both take their colour set from colors(), which is
 * built from the current Theme palette.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.uikit.Theme
import com.torletor.uikit.drawings.SwitchColors
import com.torletor.uikit.drawings.SwitchDefaults
import com.torletor.uikit.drawings.SwitchDrawing

object Switches {

    @Composable
    fun Switch(
        modifier: Modifier = Modifier,
        checked: Boolean = false,
        enabled: Boolean = true,
        onCheck: ((Boolean) -> Unit)? = null
    ) {
        // When the switch is disabled, onCheck is dropped, so any callback the caller supplies is
        // never passed on to the drawing.
        if (enabled) {
            EnabledSwitch(modifier = modifier, checked = checked, onCheck = onCheck)
        } else {
            DisabledSwitch(modifier = modifier, checked = checked)
        }
    }

    @Composable
    fun EnabledSwitch(
        modifier: Modifier,
        checked: Boolean,
        onCheck: ((Boolean) -> Unit)?
    ) {
        // onCheck may be null, and then SwitchDrawing gets no change handler even though enabled
        // is true.
        SwitchDrawing(
            checked = checked,
            onCheckedChange = onCheck,
            modifier = modifier,
            enabled = true,
            colors = colors()
        )
    }

    @Composable
    fun DisabledSwitch(
        modifier: Modifier,
        checked: Boolean
    ) {
        SwitchDrawing(
            checked = checked,
            onCheckedChange = null,
            modifier = modifier,
            enabled = false,
            colors = colors()
        )
    }

    /**
     * The checked state uses one colour for both thumb and track, and so does the unchecked state,
     * each with track alpha 1f; every disabled slot uses mainDisable, so a disabled switch has the
     * same colour whether checked or not.
     */
    @Composable
    fun colors(): SwitchColors = SwitchDefaults.colors(
        checkedThumbColor = Theme.colors.mainSecondary,
        checkedTrackColor = Theme.colors.mainSecondary,
        checkedTrackAlpha = 1f,
        uncheckedThumbColor = Theme.colors.backgroundTertiary,
        uncheckedTrackColor = Theme.colors.backgroundTertiary,
        uncheckedTrackAlpha = 1f,
        disabledCheckedThumbColor = Theme.colors.mainDisable,
        disabledCheckedTrackColor = Theme.colors.mainDisable,
        disabledUncheckedThumbColor = Theme.colors.mainDisable,
        disabledUncheckedTrackColor = Theme.colors.mainDisable
    )
}
