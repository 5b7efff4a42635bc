/*
 * A shared callback for multiline inputs that ignores every TextFieldValue it is given.
 */
package com.torletor.uikit.components

import androidx.compose.ui.text.input.TextFieldValue

object MultilineLineTextInputNoOpTextFieldValue : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) = Unit
}
