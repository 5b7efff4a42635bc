/*
 * Re-enables scanning after a history request finishes. Each AddToHistoryRequestFinished starts a
 * timerFlow whose ticks map to Idle, and to ScanAllow at zero. HistoryReducer turns the scanner
 * off on that same effect, and ScanReducer turns it back on at ScanAllow, so together they make a
 * pause between scans.
 */
package com.torletor.platform.catalog.scan.mvi.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.util.timerFlow
import com.torletor.platform.catalog.scan.mvi.ScanEffect
import com.torletor.platform.catalog.scan.mvi.ScanState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class ScanAllowTimerMiddleware(
    val dispatchers: AppDispatchers
) : Middleware<ScanEffect, ScanState, ScanEffect> {

    /**
     * transformLatest cancels a running timer when another finish effect arrives, so a second scan
     * restarts the pause instead of running a second countdown.
     */
    override fun invoke(
        effects: Flow<ScanEffect>,
        states: Flow<ScanState>
    ): Flow<ScanEffect> =
        effects.filterIsInstance<ScanEffect.History.AddToHistoryRequestFinished>()
            .transformLatest {
                emitAll(
                    // ScanAllow once the timer reaches zero, Idle on the other ticks
                    timerFlow(BAR_ITEM_TICK_STEP, 1000L).map {
                        when (it) {
                            0L -> ScanEffect.ScanAllow
                            else -> ScanEffect.Idle
                        }
                    }
                )
            }.flowOn(dispatchers.default)

    private companion object {
        const val BAR_ITEM_TICK_STEP = 2L
    }
}
