/*
 * Pairs snackbar text with the error or success icon chosen by the mapper.
 */
package com.torletor.platform.goods.comments.all

import com.torletor.uikit.components.Snackbars

data class SnackbarViewState(
    val text: String,
    val icon: Snackbars.BodyStart.Icon
)
