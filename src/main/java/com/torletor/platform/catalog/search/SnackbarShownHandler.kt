package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

/**
 * Notifies the view model that the snackbar has been shown.
 */
class SnackbarShownHandler(
    private val viewModel: GoodsSearchViewModel,
) : () -> Unit {
    override fun invoke() {
        // Carries no payload, so it cannot say which snackbar was shown.
        viewModel.effect(GoodsSearchEffect.SnackbarShown)
    }
}
