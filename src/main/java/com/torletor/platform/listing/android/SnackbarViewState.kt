/*
 * Holds the text and leading icon for a listing snackbar.
 */
package com.torletor.platform.listing.android

import com.torletor.uikit.components.Snackbars

data class SnackbarViewState(
    val text: String,
    val icon: Snackbars.BodyStart.Icon
)
