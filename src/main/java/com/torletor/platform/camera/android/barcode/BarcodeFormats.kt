/*
 * Format codes split into a leading value and the rest.
 */
package com.torletor.platform.camera.android.barcode

data class BarcodeFormats(
    val firstFormat: Int,
    val otherFormats: List<Int>
)
