/*
 * A shared callback for single-line inputs that ignores every TextFieldValue it is given.
 */
package com.torletor.uikit.components

import androidx.compose.ui.text.input.TextFieldValue

object SingleLineTextInputNoOpTextFieldValue : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) = Unit
}
