/*
 * Turns each Timer.Set effect into a stream of Timer.Tick effects built from
 * timerFlow(timeoutSeconds, 1000L), one per emitted seconds value. The states flow is never read.
 * Because transformLatest is used, a newer Set cancels the ticks still coming from an older one.
 */
package com.torletor.platform.auth.sms.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.util.timerFlow
import com.torletor.platform.auth.sms.EnterSmsEffect
import com.torletor.platform.auth.sms.EnterSmsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

internal class EnterSmsTimerMiddleware(
    private val dispatchers: AppDispatchers
) : (Flow<EnterSmsEffect>, Flow<EnterSmsState>) -> Flow<EnterSmsEffect> {
    override fun invoke(
        effects: Flow<EnterSmsEffect>,
        states: Flow<EnterSmsState>
    ): Flow<EnterSmsEffect> {
        // Every effect other than Timer.Set is dropped, so the result carries only Tick effects,
        // and flowOn runs the filtering and timer upstream on dispatchers.default.
        return effects
            .filterIsInstance<EnterSmsEffect.Timer.Set>()
            .transformLatest {
                // Restarts the countdown on every new timer request, ticking once per second
                emitAll(
                    timerFlow(
                        it.timeoutSeconds,
                        1000L
                    ).map { seconds ->
                        EnterSmsEffect.Timer.Tick(seconds)
                    }
                )
            }.flowOn(dispatchers.default)
    }
}
