/*
 * Wraps a TextFieldValue listener and passes each value to it unchanged, with no filtering and no
 * state of its own.
 */
package com.torletor.uikit.components

import androidx.compose.ui.text.input.TextFieldValue

internal class TextInputsInputValueChange(private val onValueChange: (TextFieldValue) -> Unit) :
    (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        onValueChange.invoke(it)
    }
}
