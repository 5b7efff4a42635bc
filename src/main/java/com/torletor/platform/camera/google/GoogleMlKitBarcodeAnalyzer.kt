/*
 * Scans CameraX frames for barcodes with ML Kit, limited to the on-screen scan area. The scanner
 * is built once from the requested barcode types. Each analyze call reads the current scan area
 * and the scanning-allowed callback, crops the frame to that area and hands the bitmap to the
 * scanner asynchronously. The first decoded barcode that has a raw value goes to the result
 * callback as QR or OTHER, and close releases the scanner client.
 */
package com.torletor.platform.camera.google

import android.util.Size
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.torletor.platform.camera.android.barcode.BarcodeFormats
import com.torletor.platform.camera.android.barcode.BarcodeType
import com.torletor.platform.camera.android.barcode.getFormats
import com.torletor.platform.camera.android.utils.ScanViewArea
import com.torletor.platform.camera.android.utils.cutScanArea
import com.torletor.platform.entity.TypedBarcode
import java.io.Closeable

/**
 * Реализация анализатора изображения, использующего для сканирования Google MlKit API
 * @param scanViewArea - координаты для обрезки изображения (перенесено из preview)
 * @param displaySize - параметры размеров preview
 * @param barcodeTypes - типы штрих-кодов, которые мы хотим поддерживать.
 */
class GoogleMlKitBarcodeAnalyzer(
        private val scanViewArea: () -> ScanViewArea?,
        private val displaySize: Size,
        private val isScanningAllowed: () -> Boolean,
        private val onResult: (TypedBarcode) -> Unit,
        barcodeTypes: List<BarcodeType>
): ImageAnalysis.Analyzer, Closeable {

    /**
     * The formats are split into a first format and the rest because the ML Kit options builder
     * takes one format followed by varargs.
     */
    private val formats: BarcodeFormats =
            getFormats(barcodeTypes, barcodeFormats, qrFormats)

    private val options: BarcodeScannerOptions = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(formats.firstFormat, *formats.otherFormats.toIntArray())
            .build()
    private val scanner: BarcodeScanner = BarcodeScanning.getClient(options)

    override fun analyze(imageProxy: ImageProxy) {
        // Both callbacks are queried for every frame, so a new scan area or a change in permission
        // applies from the next frame without rebuilding the analyzer.
        val supportedArea = scanViewArea()
        if (isScanningAllowed() && supportedArea != null) {
            // When cropping returns null, scanning is skipped and the elvis branch closes the
            // frame straight away.
            imageProxy.cutScanArea(supportedArea, displaySize)?.let { croppedImage ->
                val preparedImage = InputImage.fromBitmap(croppedImage, 0)
                // Processing is asynchronous. analyze returns before any result arrives, so the
                // frame and the cropped bitmap are released only in the task listeners, after the
                // scanner has used the bitmap.
                scanner.process(preparedImage)
                        .addOnSuccessListener(::handleBarcodes)
                        .addOnCompleteListener {
                            // CameraX delivers further frames only after this image is closed, so
                            // the scanner's speed sets the pace of analysis.
                            imageProxy.close()
                            croppedImage.recycle()
                        }
                        .addOnFailureListener {
                            imageProxy.close()
                            croppedImage.recycle()
                        }
            } ?: imageProxy.close()
        } else {
            imageProxy.close()
        }
    }

    override fun close() = scanner.close()

    private fun handleBarcodes(barcodes: List<Barcode>) {
        // Only the first barcode is reported. If the list is empty or its first entry has no raw
        // value, nothing is sent and any other barcodes are ignored.
        barcodes.firstOrNull()?.rawValue?.let { rawValue ->
            onResult(
                    TypedBarcode(
                            code = rawValue,
                            type = toType(barcodes.first().format)
                    )
            )
        }
    }

    /**
     * Maps ML Kit format codes onto the two app-level kinds. For example, FORMAT_CODABAR becomes
     * OTHER and only FORMAT_QR_CODE becomes QR.
     */
    private fun toType(format: Int): TypedBarcode.Type {
        return if (format == Barcode.FORMAT_QR_CODE) {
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
                Barcode.FORMAT_CODABAR,
                Barcode.FORMAT_DATA_MATRIX,
                2048
        )

        // QR отдельно от остальных форматов
        private val qrFormats = listOf(
                Barcode.FORMAT_QR_CODE
        )
    }
}
