/*
 * Loads the scan history whenever an Init effect arrives and turns it into a HistoryLoaded effect.
 * Effects are narrowed to Init, and each one triggers a repository call. The returned items are
 * mapped to domain objects, counted for analytics, wrapped and emitted. The upstream work runs on
 * the default dispatcher.
 */
package com.torletor.platform.catalog.scan.mvi.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.scan.mvi.ScanEffect
import com.torletor.platform.catalog.scan.mvi.ScanState
import com.torletor.platform.catalog.scan.repository.ScanRepository
import com.torletor.platform.catalog.scan.repository.dto.toDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

internal class GetHistoryMiddleware(
    private val dispatchers: AppDispatchers,
    private val scanRepository: ScanRepository,
    private val logger: LentaLogger,
    private val catalogAnalytics: CatalogAnalytics
) : (Flow<ScanEffect>, Flow<ScanState>) -> Flow<ScanEffect> {

    override operator fun invoke(
        effects: Flow<ScanEffect>,
        states: Flow<ScanState>
    ): Flow<ScanEffect> {
        // transformLatest cancels a load still in progress when a newer Init arrives, so a
        // superseded request never emits its result.
        return effects
            .filterIsInstance<ScanEffect.Init>()
            .transformLatest {
                // On failure the error is logged and nothing is emitted
                val effect = try {
                    // Analytics receives the mapped list size before the effect is built, so an
                    // empty history is reported as 0 and still yields a HistoryLoaded with an
                    // empty list.
                    scanRepository.getHistory(false)
                        .body
                        .scanHistoryItemList
                        .map { it.toDomain() }
                        .also { catalogAnalytics.scanHistoryResult(it.size) }
                        .let { ScanEffect.History.HistoryLoaded(it) }
                } catch (t: Throwable) {
                    logger.logError(t)
                    return@transformLatest
                }
                // Because emit sits outside the try, exceptions thrown downstream during emission
                // are not caught or logged here.
                emit(effect)
            }
            .flowOn(dispatchers.default)
    }
}
