/*
 * Turns a checked state, an enabled flag and an optional callback into a CheckboxDrawing whose
 * colors always come from Theme.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.uikit.Theme
import com.torletor.uikit.drawings.CheckboxDefaults
import com.torletor.uikit.drawings.CheckboxDrawing

object Checkboxes {

    @Composable
    fun Checkbox(
        modifier: Modifier = Modifier,
        checked: Boolean,
        enabled: Boolean = true,
        onCheck: ((Boolean) -> Unit)? = null
        ){

        // Disabled checkboxes receive no callback, so a supplied onCheck is ignored.
        if (enabled) EnabledCheckbox(checked, onCheck, modifier)
        else DisabledCheckbox(checked, modifier)
    }

    @Composable
    fun EnabledCheckbox(
        checked: Boolean,
        onCheck: ((Boolean) -> Unit)?,
        modifier: Modifier){
            // The positional true here and false in DisabledCheckbox pass the enabled state on to
            // the drawing.
            CheckboxDrawing(checked, onCheck, modifier, true, colors = colors())
    }

    @Composable
    fun DisabledCheckbox(checked: Boolean, modifier: Modifier){
        CheckboxDrawing(checked, null, modifier, false, colors = colors())
    }

    /**
     * The first two slots both reuse mainSecondary.
     */
    @Composable
    fun colors() = CheckboxDefaults.colors(Theme.colors.mainSecondary,
        Theme.colors.mainSecondary,
        Theme.colors.backgroundPrimary,
        Theme.colors.mainDisable)

}
