/*
 * Draws one text field as a composable function object that a caller invokes with a composer and
 * change flags. The content lambda lays out a column with two parts. The first is a shaped,
 * coloured, bordered box holding the title, the input, the placeholder and, when disabled, a lock.
 * The second is an optional hint below the box. focusedState is the only mutable value shared
 * across these parts. It is passed to Input and read for the border, title and placeholder, so a
 * focus change restyles all three. A click on the box goes through TextInputFocusRequest to
 * focusRequester.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

import com.torletor.uikit.Theme

/**
 * Each instance captures one fixed snapshot of the field's settings, so a new value, error or
 * enabled flag needs a new instance. Only focusedState can change between invocations without
 * rebuilding this object.
 */
class TextInputContent(
    private val mini: Boolean,
    private val dirty: Int,
    private val isError: Boolean,
    private val dirty1: Int,
    private val enabled: Boolean,
    private val maxLines: Int,
    private val focusedState: MutableState<Boolean>,
    private val isShowHint: Boolean,
    private val hint: String,
    private val hintColor: Color,
    private val focusRequester: FocusRequester,
    private val title: String,
    private val isObligatorily: Boolean,
    private val value: TextFieldValue,
    private val onValueChange: (TextFieldValue) -> Unit,
    private val keyboardOptions: KeyboardOptions,
    private val visualTransformation: VisualTransformation,
    private val placeholder: String,
    icon: TextInputs.RightIcon,
) : (Composer, Int) -> Unit {

    /**
     * The lambda is created once per instance and closes over the constructor values. The modifier
     * chain applies from outside in: width, then the shaped background and click handler, then
     * height and border. The interaction source is remembered so it survives recomposition.
     * Indication null means a tap shows no ripple. When enabled is false the click is off, so the
     * box cannot pull focus. Title, input and placeholder share the same TopStart box and are
     * drawn over each other in call order.
     */
    private val content: @Composable () -> Unit = {
        val verticalArrangement =
            Arrangement.spacedBy(Theme.dimens.smallSpacing, Alignment.CenterVertically)
        Column(
            modifier = Modifier
                .background(color = Color.Unspecified),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = Alignment.Start,
            content = {
                val clickableInteractionSource: MutableInteractionSource =
                    remember { MutableInteractionSource() }
                val backgroundColor: Color = TextInputs.getBackgroundColor(
                    isError = isError,
                )
                Box(
                    modifier = Modifier
                        .then(
                            TextInputs.widthModifier(
                                mini = mini,
                            )
                        )
                        .background(
                            color = backgroundColor,
                            shape = Theme.shapes.buttonShape,
                        )
                        .clickable(
                            interactionSource = clickableInteractionSource,
                            indication = null,
                            enabled = enabled,
                            onClick = TextInputFocusRequest(
                                focusRequester = focusRequester,
                            ),
                        )
                        .then(
                            TextInputs.heightModifier(
                                lines = maxLines,
                            )
                        )
                        .then(
                            TextInputs.borderModifier(
                                isFocused = focusedState.value,
                                isError = isError,
                            )
                        ), contentAlignment = Alignment.TopStart,
                    content = {

                        ////// ** title
                        with(TextInputs) { Title(
                            inputFocused = focusedState.value,
                            title = TextInputs.getTitle(
                                title = title,
                                isObligatorily = isObligatorily,
                            ),
                            input = value.text,
                            isError = isError,
                            mini = mini,
                            enabled = enabled,
                        ) }

                        /////// ** input
                        with(TextInputs) { Input(
                            value = value,
                            onValueChange = onValueChange,
                            maxLines = maxLines,
                            focusRequester = focusRequester,
                            focusedState = focusedState,
                            mini = mini,
                            enabled = enabled,
                            keyboardOptions = keyboardOptions,
                            visualTransformation = visualTransformation,
                        ) }

                        /////// ** placeholder
                        with(TextInputs) { Placeholder(
                            placeholder = placeholder,
                            input = value.text,
                            inputFocused = focusedState.value,
                            mini = mini,
                            enabled = enabled,
                        ) }

                        /////// ** lock
                        if (!enabled) {
                            // The lock is added only for a disabled field, and it comes after the
                            // other children, so it is drawn on top of them in the box.
                            with(TextInputs) { Lock() }
                        }
                    }
                )

                /////// ** hint
                if (isShowHint) {
                    // The hint lies outside the box, below it in the column, and the theme's small
                    // spacing separates the two. With isShowHint false nothing is added, so the
                    // column holds only the box and no spacing is used.
                    TextInputs.Hint(
                        hint = hint,
                        hintColor = hintColor,
                        mini = mini,
                    )
                }
            }
        )
    }

    // A composable lambda is compiled to a function taking the composer and the change flags,
    // so both are handed straight to it.
    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

}
