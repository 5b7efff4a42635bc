/*
 * Handles a single-line edit in two steps. It first hands the new TextFieldValue and the held
 * state to TextInputs.updateSingleLineTextFieldValue, then calls onValueChange with only the text.
 * The state is updated before the listener runs.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class SingleLineTextInputValueChange(
    private val onValueChange: (String) -> Unit,
    private val textFieldValueState: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        TextInputs.updateSingleLineTextFieldValue(textFieldValueState, value)
        onValueChange.invoke(value.text)
    }
}
