/*
 * Pairs a snackbar's message text with its leading icon.
 */
package com.torletor.platform.goods.details

import com.torletor.uikit.components.Snackbars

data class SnackbarViewState(
    val text: String,
    val icon: Snackbars.BodyStart.Icon
)
