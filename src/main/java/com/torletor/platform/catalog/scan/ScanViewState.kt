/*
 * Holds the flags and snackbar content the scan screen renders. The mapper given to ScanViewModel
 * produces it from ScanState.
 */
package com.torletor.platform.catalog.scan

import com.torletor.platform.listing.android.SnackbarViewState

internal data class ScanViewState(
    val isLoading: Boolean,
    val isScannerEnabled: Boolean,
    val isPermissionLayoutVisible: Boolean,
    val isRecentScannedButtonVisible: Boolean,
    val isRecentScannedButtonAvailable: Boolean,
    val flashlightEnable: Boolean,
    val snackbarViewState: SnackbarViewState
)
