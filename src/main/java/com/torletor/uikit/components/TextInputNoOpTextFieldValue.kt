/*
 * A shared callback that discards every TextFieldValue passed to it.
 */
package com.torletor.uikit.components

import androidx.compose.ui.text.input.TextFieldValue

object TextInputNoOpTextFieldValue : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) = Unit
}
