/*
 * Requests an SMS auth code when a RequestCode.Start effect arrives and answers with follow-up
 * effects. Each Start is recorded in analytics first. Then the phone input is length-checked,
 * prefixed and sent to the repository. On success it emits Success followed by Navigate.EnterSms
 * with the server's timeout, and EnterPhoneNavigationMiddleware turns that effect into the SMS
 * screen. Failures other than cancellation are logged and become an Error effect.
 */
package com.torletor.platform.auth.phone.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.auth.analytics.AuthAnalytics
import com.torletor.platform.auth.phone.EnterPhoneEffect
import com.torletor.platform.auth.phone.EnterPhoneState
import com.torletor.platform.auth.repository.AuthRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

/**
 * Minimum input length: 9 digits pass, while 8 yield IllegalState with no network call.
 */
private const val PHONE_VALID_LENGTH = 9

internal class EnterPhoneRequestAuthCodeMiddleware(
    private val dispatchers: AppDispatchers,
    private val authRepository: AuthRepository,
    private val authAnalytics: AuthAnalytics,
    private val logger: LentaLogger
) : (Flow<EnterPhoneEffect>, Flow<EnterPhoneState>) -> Flow<EnterPhoneEffect> {
    override fun invoke(
        effects: Flow<EnterPhoneEffect>,
        states: Flow<EnterPhoneState>
    ): Flow<EnterPhoneEffect> {
        // Because of flatMapLatest, a new Start cancels any request still running from the
        // previous one, so only the latest tap produces result effects.
        return effects
            .filterIsInstance<EnterPhoneEffect.RequestCode.Start>()
            .onEach {
                authAnalytics.confirmPhoneClicked()
            }
            .flatMapLatest {
                val phoneInput = states.first().phoneInput
                // Input of 9 or more characters passes, and the length check reads the input as
                // entered.
                if (phoneInput.length < PHONE_VALID_LENGTH) return@flatMapLatest flowOf(EnterPhoneEffect.RequestCode.IllegalState)
                // Prepend the fixed "79" prefix to the entered digits
                val phone = "79" + phoneInput
                try {
                    val authCodeResponse = authRepository.requestAuthCode(phone)
                    flowOf(
                        EnterPhoneEffect.RequestCode.Success,
                        EnterPhoneEffect.Navigate.EnterSms(timeoutSeconds = authCodeResponse.timeout)
                    )
                } catch (cancellation: CancellationException) {
                    // Rethrown so that flatMapLatest switching or collector cancellation stops the
                    // work instead of emitting an Error effect.
                    throw cancellation
                } catch (throwable: Throwable) {
                    // Any other failure, such as a network or server error, is logged and then
                    // reported to the state as an Error effect.
                    logger.logError(throwable)
                    flowOf(EnterPhoneEffect.RequestCode.Error(throwable))
                }
            }
            .flowOn(dispatchers.default)
    }
}
