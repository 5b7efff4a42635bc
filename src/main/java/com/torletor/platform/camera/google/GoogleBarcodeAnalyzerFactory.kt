/*
 * Chooses which Google barcode backend sits behind a CameraX image analyzer. The constructor flag
 * picks between an ML Kit analyzer and a Google Vision analyzer. Both get the same scan-area,
 * scanning-allowed and result callbacks, along with the display size and the requested barcode
 * types.
 */
package com.torletor.platform.camera.google

import android.content.Context
import android.util.Size
import androidx.camera.core.ImageAnalysis
import com.torletor.platform.camera.android.BarcodeAnalyzerFactory
import com.torletor.platform.camera.android.barcode.BarcodeType

/**
 * Фабрика создания анализатора камеры.
 * @param isMlKitToggleEnabled - мы можем использовать старый GoogleVision API или его замену - MlKit.
 * */
class GoogleBarcodeAnalyzerFactory(
        private val isMlKitToggleEnabled: Boolean
): BarcodeAnalyzerFactory {

    override fun create(
            context: Context,
            displaySize: Size,
            barcodeTypes: List<BarcodeType>,
            callbacks: BarcodeAnalyzerFactory.Callbacks
    ): ImageAnalysis.Analyzer {
        // The flag is fixed when the factory is built, so every analyzer from one factory uses the
        // same backend. Only the Vision branch needs the context, which it passes on to that
        // analyzer.
        return if (isMlKitToggleEnabled) {
            GoogleMlKitBarcodeAnalyzer(
                    scanViewArea = callbacks.scanViewArea,
                    displaySize = displaySize,
                    isScanningAllowed = callbacks.isScanningAllowed,
                    onResult = callbacks.onResult,
                    barcodeTypes = barcodeTypes
            )
        } else {
            GoogleVisionBarcodeAnalyzer(
                    context = context,
                    scanViewArea = callbacks.scanViewArea,
                    displaySize = displaySize,
                    isScanningAllowed = callbacks.isScanningAllowed,
                    onResult = callbacks.onResult,
                    barcodeTypes = barcodeTypes
            )
        }
    }
}
