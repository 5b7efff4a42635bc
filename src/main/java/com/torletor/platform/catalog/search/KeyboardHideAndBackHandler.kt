package com.torletor.platform.catalog.search

import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Hides the software keyboard and notifies the view model that the user navigated back.
 */
class KeyboardHideAndBackHandler(
    private val controller: SoftwareKeyboardController?,
    private val viewModel: GoodsSearchViewModel,
) : () -> Unit {
    override fun invoke() {
        // A null controller skips hiding, but back navigation is still reported.
        controller?.hide()
        viewModel.back()
    }
}
