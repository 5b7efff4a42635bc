/*
 * Exposes the stamps repository's availability stream as scan history effects and ignores both the
 * incoming effects and the states.
 */
package com.torletor.platform.catalog.scanHistory.mvi.middleware

import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryEffect
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ReceiveStampsAvailableMiddleware(
    private val stampsRepository: StampsRepository
) : (Flow<ScanHistoryEffect>, Flow<ScanHistoryState>) -> Flow<ScanHistoryEffect> {
    override operator fun invoke(
        effects: Flow<ScanHistoryEffect>,
        states: Flow<ScanHistoryState>
    ): Flow<ScanHistoryEffect> {
        // Each value the repository flow emits is wrapped in an AvailableStampsLoaded effect, so
        // this stream lasts exactly as long as that repository flow.
        return stampsRepository
            .availableStampsFlow
            .map(ScanHistoryEffect::AvailableStampsLoaded)
    }
}
