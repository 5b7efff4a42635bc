/*
 * Thin wrappers that pass the kit's arguments on to Material controls. The typealiases let callers
 * take defaults and color types from this package without importing Material themselves.
 */
package com.torletor.uikit.drawings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxColors
import androidx.compose.material.OutlinedButton
import androidx.compose.material.RadioButton
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics

/*
 * The kit's controls, drawn by Material's: the kit passes its own colors and shapes, and a button
 * that is loading (or selected while its action runs) ignores further taps but keeps its look.
 */
typealias ButtonDefaults = androidx.compose.material.ButtonDefaults
/**
 * Aliases, not copies: they are the Material types and objects themselves.
 */
typealias CheckboxDefaults = androidx.compose.material.CheckboxDefaults
typealias RadioButtonDefaults = androidx.compose.material.RadioButtonDefaults
typealias RadioButtonColors = androidx.compose.material.RadioButtonColors
typealias SwitchDefaults = androidx.compose.material.SwitchDefaults
typealias SwitchColors = androidx.compose.material.SwitchColors

/**
 * While loading the button stays enabled and keeps its enabled colors, and only the click is
 * swallowed. elevation null removes the shadow, and zero contentPadding leaves all spacing to
 * content.
 */
@Composable
fun ButtonDrawing(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    shape: Shape,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    content: @Composable RowScope.() -> Unit
) = Button(
    onClick = { if (!isLoading) onClick() },
    modifier = modifier,
    enabled = enabled,
    elevation = null,
    shape = shape,
    border = border,
    colors = colors,
    contentPadding = PaddingValues(),
    content = content
)

/**
 * A selected button also swallows clicks, so choosing the current option does nothing. The
 * selected semantics lets accessibility services announce it.
 */
@Composable
fun OutlinedButtonDrawing(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    selected: Boolean = false,
    shape: Shape,
    border: BorderStroke? = ButtonDefaults.outlinedBorder,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(),
    content: @Composable RowScope.() -> Unit
) = OutlinedButton(
    onClick = { if (!isLoading && !selected) onClick() },
    modifier = modifier.semantics { this.selected = selected },
    enabled = enabled,
    shape = shape,
    border = border,
    colors = colors,
    contentPadding = PaddingValues(),
    content = content
)

/**
 * colors is named because Material's interactionSource parameter sits between enabled and colors.
 * A null onCheckedChange leaves the control display-only.
 */
@Composable
fun CheckboxDrawing(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: CheckboxColors = CheckboxDefaults.colors()
) = Checkbox(checked, onCheckedChange, modifier, enabled, colors = colors)

/**
 * As CheckboxDrawing: colors is named past interactionSource, and a null onSelect makes the button
 * non-interactive.
 */
@Composable
fun RadioButtonDrawing(
    selected: Boolean,
    onSelect: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: RadioButtonColors = RadioButtonDefaults.colors()
) = RadioButton(selected, onSelect, modifier, enabled, colors = colors)

/**
 * As CheckboxDrawing: colors is named past interactionSource, and a null onCheckedChange makes the
 * switch non-interactive.
 */
@Composable
fun SwitchDrawing(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: SwitchColors = SwitchDefaults.colors()
) = Switch(checked, onCheckedChange, modifier, enabled, colors = colors)
