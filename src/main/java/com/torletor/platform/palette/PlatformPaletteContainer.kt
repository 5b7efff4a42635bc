/*
 * Holds one process-wide palette that set must store before get is called, or get throws
 * IllegalArgumentException.
 */
package com.torletor.platform.palette

/**
 * Singleton container for current app theme
 */
object PlatformPaletteContainer {
  @JvmField
  var palette: PlatformPalette? = null
  fun set(palette: PlatformPalette) {
    PlatformPaletteContainer.palette = palette
  }
  fun get(): PlatformPalette {
    require(palette != null) { "No palette is set. Use PaletteContainer.set()" }
    return this.palette!!
  }
}
