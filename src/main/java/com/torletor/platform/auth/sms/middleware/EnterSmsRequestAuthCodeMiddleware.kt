/*
 * Turns each request-code start effect into a repository call for the entered phone, emitting a
 * success effect plus a timer effect or an error effect. Only the newest request runs, because a
 * later start effect cancels one still in flight, and the chain runs on the default dispatcher.
 */
package com.torletor.platform.auth.sms.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.auth.analytics.AuthAnalytics
import com.torletor.platform.auth.repository.AuthRepository
import com.torletor.platform.auth.sms.EnterSmsEffect
import com.torletor.platform.auth.sms.EnterSmsState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

internal class EnterSmsRequestAuthCodeMiddleware(
    private val dispatchers: AppDispatchers,
    private val authRepository: AuthRepository,
    private val authAnalytics: AuthAnalytics,
    private val logger: LentaLogger
) : (Flow<EnterSmsEffect>, Flow<EnterSmsState>) -> Flow<EnterSmsEffect> {

    override fun invoke(effects: Flow<EnterSmsEffect>, states: Flow<EnterSmsState>): Flow<EnterSmsEffect> {
        // Analytics is recorded for every start effect, including ones whose request is later
        // cancelled.
        return effects.filterIsInstance<EnterSmsEffect.RequestCode.Start>()
            .onEach { authAnalytics.resendSmsClicked() }
            .flatMapLatest {
                // Takes the current state once, so a phone entered as 0001112233 is sent as
                // 790001112233.
                val phone = "79" + states.first().enteredPhone
                try {
                    val sendSmsResponse = authRepository.requestAuthCode(phone)
                    flowOf(
                        EnterSmsEffect.RequestCode.Success,
                        EnterSmsEffect.Timer.Set(sendSmsResponse.timeout.toLong())
                    )
                } catch (cause: Throwable) {
                    // Cancellation is rethrown so that a newer start effect can stop this request
                    // without producing an error effect.
                    if (cause is CancellationException) throw cause
                    logger.logError(cause)
                    flowOf(EnterSmsEffect.RequestCode.Error(cause))
                }
            }.flowOn(dispatchers.default)
    }
}
