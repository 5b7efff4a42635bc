/*
 * Turns changes in the camera permission into analytics events. CameraPermissionGranted effects
 * are reduced to changes in their granted flag, and each change triggers one analytics call before
 * the stream passes through emptyFlatMap.
 */
package com.torletor.platform.catalog.scan.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.scan.mvi.ScanEffect
import com.torletor.platform.catalog.scan.mvi.ScanState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

class PermissionAnalyticMiddleware(
    private val catalogAnalytics: CatalogAnalytics
) : (Flow<ScanEffect>, Flow<ScanState>) -> Flow<ScanEffect> {

    override operator fun invoke(
        effects: Flow<ScanEffect>,
        states: Flow<ScanState>
    ): Flow<ScanEffect> {
        // Only reports permission changes to analytics; emits no effects
        return effects
            .filterIsInstance<ScanEffect.Camera.CameraPermissionGranted>()
            .distinctUntilChangedBy { it.granted }
            .onEach { catalogAnalytics.scanCameraPermissionChanged(it.granted) }
            .emptyFlatMap()
    }
}
