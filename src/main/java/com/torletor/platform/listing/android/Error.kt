/*
 * Shows the listing's error state as a full-screen error with a localized update button. The
 * title, subtitle and loading flag come from the view state.
 */
package com.torletor.platform.listing.android

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.torletor.uikit.components.FullscreenError

@Composable
fun Error(
    errorViewState: ListingViewStateWithListeners.Error
) {
    // Tapping the button calls the listeners' onErrorButtonClicked.
    FullscreenError(
        errorTitle = errorViewState.viewState.title,
        errorSubtitle = errorViewState.viewState.subTitle,
        buttonText = stringResource(id = R.string.lp_core_listing_android_update),
        isLoading = errorViewState.viewState.isLoading,
        onClick = errorViewState.listeners.onErrorButtonClicked
    )
}
