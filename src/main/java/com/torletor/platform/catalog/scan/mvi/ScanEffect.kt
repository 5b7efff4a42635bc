/*
 * Declares every input that the scan screen's store accepts, as one sealed hierarchy grouped into
 * camera, navigation, history and error cases. Instances reach the store through ScanModel.effect.
 * Init is also queued as the store's first effect when ScanModel is built.
 */
package com.torletor.platform.catalog.scan.mvi

import com.torletor.platform.goods.entity.ScanHistoryItem

sealed class ScanEffect {
    object Init : ScanEffect()
    object Idle : ScanEffect()

    sealed class Camera : ScanEffect() {
        object FlashlightToggle : Camera()
        object FlashlightEnabled : Camera()
        object FlashlightDisabled : Camera()
        data class CameraPermissionGranted(val granted: Boolean) : Camera()
    }

    data class AuthStatusChanged(val isAuthorized: Boolean) : ScanEffect()

    sealed class Navigation : ScanEffect() {
        object AppSettingsOpened : Navigation()
        data class ScreenResumed(
            val granted: Boolean
        ) : Navigation()

        object SettingsCheckFinished : Navigation()
        object ProductDetailsOpened : Navigation()
    }

    object ScanAllow : ScanEffect()

    sealed class History : ScanEffect() {
        /**
         * Holds the scanned barcode text exactly as given, with no format check here.
         */
        data class AddToHistory(val barcode: String) : History()
        object AddToHistoryRequestFinished : History()
        data class HistoryLoaded(val scanHistoryItems: List<ScanHistoryItem>) : History()
        object GoodNotFound : History()
    }

    sealed class ErrorHandle : ScanEffect() {
        /**
         * Wraps the Throwable as is, the same type that ScanState.error holds.
         */
        data class Error(val error: Throwable) : ErrorHandle()
        object ErrorShown : ErrorHandle()
    }
}
