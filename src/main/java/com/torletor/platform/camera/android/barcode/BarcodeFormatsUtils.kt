/*
 * Maps the requested barcode types to format codes, either split into a first code plus the rest
 * or OR-ed into one bitmask. Both functions walk barcodeTypes in order and take the barcode list
 * or the QR list for each entry.
 */
package com.torletor.platform.camera.android.barcode

internal fun getFormats(
    barcodeTypes: List<BarcodeType>,
    barcodeFormats: List<Int>,
    qrFormats: List<Int>
): BarcodeFormats {
    val allBarcodeFormats = mutableListOf<Int>().apply {
        barcodeTypes.forEach { type ->
            when (type) {
                BarcodeType.BARCODE -> addAll(barcodeFormats)
                BarcodeType.QR -> addAll(qrFormats)
            }
        }
    }

    // Empty types or empty lists give first 0; types [QR, BARCODE] with QR [1] and barcode [2, 4]
    // give first 1 and others [2, 4].
    return if (allBarcodeFormats.isEmpty()) {
        BarcodeFormats(0, emptyList())
    } else {
        val firstFormat = allBarcodeFormats.first()
        val otherFormats = allBarcodeFormats.slice(1 until allBarcodeFormats.size)
        BarcodeFormats(firstFormat, otherFormats)
    }
}

internal fun getFormatsBitmask(
    barcodeTypes: List<BarcodeType>,
    barcodeFormats: List<Int>,
    qrFormats: List<Int>
): Int {
    var mask = 0
    barcodeTypes.forEach { type ->
        when (type) {
            BarcodeType.BARCODE -> barcodeFormats.forEach { mask = mask or it }
            BarcodeType.QR -> qrFormats.forEach { mask = mask or it }
        }
    }
    return mask
}
