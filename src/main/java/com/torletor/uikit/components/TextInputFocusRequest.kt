/*
 * When invoked, asks the held FocusRequester for focus; TextInputContent uses it as the box's
 * click handler.
 */
package com.torletor.uikit.components

import androidx.compose.ui.focus.FocusRequester

internal class TextInputFocusRequest(private val focusRequester: FocusRequester) : () -> Unit {
    override fun invoke() {
        focusRequester.requestFocus()
    }
}
