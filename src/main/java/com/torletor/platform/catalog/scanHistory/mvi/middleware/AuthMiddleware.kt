/*
 * Wraps each authorization status reported by the auth status data source in an effect, so the
 * scan history pipeline hears about every change in authorization.
 */
package com.torletor.platform.catalog.scanHistory.mvi.middleware

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryEffect
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

/**
 * Authorization middleware that listens for authorization status changes
 * from [AuthStatusDataSource] and emits corresponding effects.
 */
class AuthMiddleware(private val dataSource: AuthStatusDataSource) :
    (Flow<ScanHistoryEffect>, Flow<ScanHistoryState>) -> Flow<ScanHistoryEffect> {
    /**
     * Both incoming flows are ignored, so the output depends only on the data source and appears
     * even when no effect has been dispatched.
     */
    override fun invoke(effects: Flow<ScanHistoryEffect>, states: Flow<ScanHistoryState>): Flow<ScanHistoryEffect> {
        // With mapLatest, a newer status cancels any transform still running for an older one, so
        // the effect always carries the latest status.
        return dataSource.isAuthorizedFlow()
            .mapLatest { authorized -> ScanHistoryEffect.AuthStatusChanged(authorized) }
    }
}
