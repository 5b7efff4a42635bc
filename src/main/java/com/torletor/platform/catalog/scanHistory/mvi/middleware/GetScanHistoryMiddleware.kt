/*
 * Turns each request for items, and each click on the error button, into a call for the scan
 * repository's history, and emits either the loaded goods or the failure as a new effect. Requests
 * are handled one at a time in arrival order, because map waits for each repository call before
 * taking the next effect. The state flow is never read.
 */
package com.torletor.platform.catalog.scanHistory.mvi.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.catalog.scan.repository.ScanRepository
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryEffect
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetScanHistoryMiddleware(
    private val dispatchers: AppDispatchers,
    private val scanRepository: ScanRepository,
    private val logger: LentaLogger
) : (Flow<ScanHistoryEffect>, Flow<ScanHistoryState>) -> Flow<ScanHistoryEffect> {
    /**
     * The trailing flowOn moves the filtering, mapping and repository calls onto the default
     * dispatcher, while downstream collectors keep their own context.
     */
    override fun invoke(effects: Flow<ScanHistoryEffect>, states: Flow<ScanHistoryState>): Flow<ScanHistoryEffect> {
        // A plain request and an error-button click trigger the same reload, so retrying after a
        // failure needs no separate effect.
        return effects.filter { it is ScanHistoryEffect.Items.Request || it is ScanHistoryEffect.OnErrorButtonClicked }
            .map {
                try {
                    // The goods come from the response body's goodsItemList, and an exception
                    // anywhere in this chain falls into the catch below.
                    ScanHistoryEffect.Items.Loaded(
                        goods = scanRepository
                            .getHistory(true)
                            .body
                            .goodsItemList
                    )
                } catch (throwable: Throwable) {
                    logger.logError(throwable)
                    // The failure is emitted as an effect instead of ending the flow, so later
                    // requests still reach the repository.
                    ScanHistoryEffect.Items.RequestError(error = throwable)
                }
            }
            .flowOn(dispatchers.default)
    }
}
