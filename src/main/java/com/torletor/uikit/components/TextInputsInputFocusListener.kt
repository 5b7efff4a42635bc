/*
 * Copies each focus event's isFocused flag into the shared state. Composables that read that state
 * recompose when focus is gained or lost.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class TextInputsInputFocusListener(private val focusedState: MutableState<Boolean>) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        focusedState.value = it.isFocused
    }
}
