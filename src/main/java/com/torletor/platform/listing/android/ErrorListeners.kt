package com.torletor.platform.listing.android

import androidx.compose.runtime.Immutable

/**
 * Listeners of the full-screen listing error
 */
@Immutable
class ErrorListeners(
    val onErrorButtonClicked: () -> Unit
)
