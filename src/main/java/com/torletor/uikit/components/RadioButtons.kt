/*
 * Renders RadioButtonDrawing with theme colors: RadioButton passes its arguments straight through,
 * and colors() builds the RadioButtonColors from Theme on each call.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.uikit.Theme
import com.torletor.uikit.drawings.RadioButtonColors
import com.torletor.uikit.drawings.RadioButtonDefaults
import com.torletor.uikit.drawings.RadioButtonDrawing

object RadioButtons {

    /**
     * selected has no default and must be given; onSelect defaults to a no-op.
     */
    @Composable
    fun RadioButton(
        modifier: Modifier = Modifier,
        onSelect: () -> Unit = {},
        enabled: Boolean = true,
        selected: Boolean
    ) {
        RadioButtonDrawing(
            selected = selected,
            onSelect = onSelect,
            modifier = modifier,
            enabled = enabled,
            colors = colors()
        )
    }

    /**
     * Selected and unselected both use mainSecondary; only disabled differs, using mainDisable.
     */
    @Composable
    fun colors(): RadioButtonColors {
        return RadioButtonDefaults.colors(
            selectedColor = Theme.colors.mainSecondary,
            unselectedColor = Theme.colors.mainSecondary,
            disabledColor = Theme.colors.mainDisable
        )
    }
}
