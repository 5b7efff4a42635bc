/*
 * Commands for the camera flashlight, delivered apart from ScanState through
 * ScanModel.getSideEffects.
 */
package com.torletor.platform.catalog.scan.mvi

sealed class ScanSideEffect {
    object FlashlightEnable : ScanSideEffect()
    object FlashlightDisable : ScanSideEffect()
}
