/*
 * Immutable snapshot of the scan screen that ScanModel publishes through its StateFlow.
 */
package com.torletor.platform.catalog.scan.mvi

import com.torletor.platform.goods.entity.ScanHistoryItem

data class ScanState(
    val isLoading: Boolean,
    val isAuthorized: Boolean?,
    val isScannerEnabled: Boolean,
    val error: Throwable?,
    val scanHistoryItems: List<ScanHistoryItem>,
    val isCameraPermissionGranted: Boolean?,
    val flashlightEnabled: Boolean,
    val appSettingsOpened: Boolean,
)
