package com.torletor.platform.camera.android

import android.content.Context
import android.util.Size

import androidx.camera.core.ImageAnalysis

import com.torletor.platform.camera.android.barcode.BarcodeType
import com.torletor.platform.camera.android.utils.ScanViewArea
import com.torletor.platform.entity.TypedBarcode

/**
 * Фабрика анализаторов изображений.
 */
fun interface BarcodeAnalyzerFactory {

    /**
     * Создает анализатор изображений на основе переданных параметров.
     */
    fun create(
        context: Context,
        displaySize: Size,
        barcodeTypes: List<BarcodeType>,
        callbacks: Callbacks
    ): ImageAnalysis.Analyzer

    /**
     * Коллбэки анализатора.
     */
    class Callbacks(
        /**
         * Быстро возвращает текущую нужную для сканирования область
         */
        val scanViewArea: () -> ScanViewArea,
        /**
         * Быстро возвращает разрешение на сканирование
         */
        val isScanningAllowed: () -> Boolean,
        /**
         * Коллбэк для возврата распознанного кода
         */
        val onResult: (code: TypedBarcode) -> Unit
    )
}
