package com.torletor.platform.listing.android

import androidx.compose.runtime.Immutable

/**
 * Листенеры плейсхолдера отсутствия контента
 */
@Immutable
internal class PlaceholderListeners(
    val onPlaceholderButtonClick: () -> Unit
)
