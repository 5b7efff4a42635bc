package com.torletor.platform.listing.android

import androidx.compose.runtime.Immutable

/**
 * Листенеры плейсхолдера отсутствия контента
 */
@Immutable
class PlaceholderListeners(
    val onPlaceholderButtonClick: () -> Unit
)
