@file:JvmName("ZenvanoPaletteAccess")

package com.torletor.platform.palette.zenvano

import com.torletor.platform.palette.PlatformPalette

/** The app's palette for Kotlin callers: the one ZenvanoPaletteKt built. */
val zenvanoPalette: PlatformPalette
    get() = ZenvanoPaletteKt.getZenvanoPalette()
