package com.torletor.platform.palette

/**
 * Root container for Platform resources
 */
class PlatformPalette(
    val lightColors: PlatformColors,
    @Suppress("UNUSED_PARAMETER") darkColors: PlatformColors,
    val strings: PlatformStringResources,
    val drawables: PlatformDrawables
)
