/*
 * Scans CameraX frames for barcodes with the Google Vision detector, limited to the on-screen scan
 * area. The detector is built once from a format bitmask derived from the requested barcode types.
 * Each analyze call crops the frame, wraps the bitmap in a Frame and runs detection synchronously
 * on the calling thread. The first detected barcode's display value goes to the result callback as
 * QR or OTHER. The frame and bitmap are released before analyze returns, and close releases the
 * detector.
 */
package com.torletor.platform.camera.google

import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.torletor.platform.camera.android.barcode.BarcodeType
import com.torletor.platform.camera.android.barcode.getFormatsBitmask
import com.torletor.platform.camera.android.utils.ScanViewArea
import com.torletor.platform.camera.android.utils.cutScanArea
import com.torletor.platform.entity.TypedBarcode
import java.io.Closeable

/**
 * Реализация анализатора изображения, использующего для сканирования Google API
 * @param context - происходит создание BarcodeDetector
 * @param scanViewArea - см [GoogleMlKitBarcodeAnalyzer]
 * @param displaySize - см [GoogleMlKitBarcodeAnalyzer]
 * @param barcodeTypes - см [GoogleMlKitBarcodeAnalyzer]
 */
class GoogleVisionBarcodeAnalyzer(
        context: Context,
        private val scanViewArea: () -> ScanViewArea?,
        private val displaySize: Size,
        private val isScanningAllowed: () -> Boolean,
        private val onResult: (TypedBarcode) -> Unit,
        barcodeTypes: List<BarcodeType>
): ImageAnalysis.Analyzer, Closeable {

    /**
     * Vision takes all formats as a single bitmask, unlike the first-plus-rest list that the ML
     * Kit analyzer builds.
     */
    private val detector: Detector<Barcode> = BarcodeDetector.Builder(context)
            .setBarcodeFormats(
                    getFormatsBitmask(
                            barcodeTypes, barcodeFormats, qrFormats
                    )
            ).build()

    override fun analyze(imageProxy: ImageProxy) {
        val supportedArea = scanViewArea()
        if (isScanningAllowed() && supportedArea != null) {
            // A null crop skips detection but still reaches the close and recycle calls below.
            val croppedImage = imageProxy.cutScanArea(supportedArea, displaySize)
            croppedImage?.let {
                val preparedImage = imageToFrame(it)
                // detect returns its results directly, so the bitmap is no longer needed once this
                // block ends.
                val codes = detector.detect(preparedImage)
                if (codes.size() > 0) {
                    // Takes the entry at index 0 of the returned sparse array. Any other codes
                    // found in the same frame are dropped.
                    val barcode = codes.valueAt(0)
                    onResult(
                            TypedBarcode(
                                    code = barcode.displayValue,
                                    type = toType(barcode.format)
                            )
                    )
                }
            }
            // This runs whether or not the crop succeeded, so every frame that passes the check is
            // closed exactly once.
            imageProxy.close()
            croppedImage?.recycle()
        } else {
            imageProxy.close()
        }
    }

    override fun close() = detector.release()

    private fun imageToFrame(image: Bitmap): Frame {
        return Frame.Builder().setBitmap(image).build()
    }

    /**
     * Any format other than QR_CODE, including DATA_MATRIX, maps to OTHER.
     */
    private fun toType(format: Int): TypedBarcode.Type {
        return if (format == Barcode.QR_CODE) {
            TypedBarcode.Type.QR
        } else {
            TypedBarcode.Type.OTHER
        }
    }

    companion object {
        // Коды форматов штрих-кодов (кроме QR)
        private val barcodeFormats = listOf(
                1,
                2,
                4,
                32,
                64,
                128,
                512,
                1024,
                Barcode.CODABAR,
                Barcode.DATA_MATRIX,
                2048
        )

        // QR отдельно от остальных форматов
        private val qrFormats = listOf(
                Barcode.QR_CODE
        )
    }
}
