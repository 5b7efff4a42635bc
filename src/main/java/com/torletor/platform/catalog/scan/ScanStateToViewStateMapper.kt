/*
 * Turns the scan screen's MVI state into the view state the UI renders, taking snackbar text from
 * ScanErrorTextFormatter.
 */
package com.torletor.platform.catalog.scan

import com.torletor.platform.catalog.scan.mvi.ScanState
import com.torletor.platform.listing.android.SnackbarViewState
import com.torletor.uikit.components.Snackbars

internal class ScanStateToViewStateMapper(
    private val errorTextFormatter: ScanErrorTextFormatter,
) : (ScanState) -> ScanViewState {
    override fun invoke(state: ScanState): ScanViewState = with(state) {
        ScanViewState(
            isLoading = isLoading,
            isScannerEnabled = isScannerEnabled,
            isPermissionLayoutVisible = isCameraPermissionGranted == false,
            isRecentScannedButtonVisible = scanHistoryItems.isNotEmpty(),
            isRecentScannedButtonAvailable = isAuthorized == true && scanHistoryItems.isNotEmpty(),
            flashlightEnable = flashlightEnabled,
            snackbarViewState = SnackbarViewState(
                text = errorTextFormatter.getSnackbarErrorText(error),
                icon = Snackbars.BodyStart.Icon.Error
            ),
        )
    }
}
