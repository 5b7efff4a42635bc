/*
 * Turns each RequestToken.Start effect into a Success or Error effect by exchanging the entered
 * phone and the start's code for an access token through authRepository. The phone comes from the
 * first value the states flow emits, with "79" prepended. On success it reports analytics, then,
 * on the main dispatcher, passes the token to tokenDataSource and navigates with AuthCommand.Exit.
 * Other effects are dropped.
 */
package com.torletor.platform.auth.sms.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.analytics.AuthAnalytics
import com.torletor.platform.auth.datasource.TokenDataSource
import com.torletor.platform.auth.repository.AuthRepository
import com.torletor.platform.auth.sms.EnterSmsEffect
import com.torletor.platform.auth.sms.EnterSmsState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class RequestTokenMiddleware constructor(
    private val dispatchers: AppDispatchers,
    private val authRepository: AuthRepository,
    private val tokenDataSource: TokenDataSource,
    private val router: Router,
    private val authAnalytics: AuthAnalytics,
    private val logger: LentaLogger
) : (Flow<EnterSmsEffect>, Flow<EnterSmsState>) -> Flow<EnterSmsEffect> {

    override fun invoke(
        effects: Flow<EnterSmsEffect>,
        states: Flow<EnterSmsState>
    ): Flow<EnterSmsEffect> {
        return effects.filterIsInstance<EnterSmsEffect.RequestToken.Start>()
            .map { start ->
                // The entered phone is stored without the "79" prefix
                val phone = "79${states.first().enteredPhone}"
                try {
                    val accessToken = authRepository.requestToken(phone, start.code)
                    authAnalytics.loginSuccess()
                    // The map runs on dispatchers.default because of flowOn, so the token handoff
                    // and navigation switch to main explicitly, and Success is emitted only after
                    // both finish.
                    withContext(dispatchers.main) {
                        tokenDataSource.onReceiveAccessToken(accessToken)
                        router.navigate(AuthCommand.Exit)
                    }
                    EnterSmsEffect.RequestToken.Success
                } catch (ex: Throwable) {
                    // Rethrown so that cancelling the collector stops the flow instead of being
                    // turned into an Error effect.
                    if (ex is CancellationException) throw ex
                    logger.logError(ex)
                    if (ex is ServerException) {
                        // A null server message is reported as an empty string.
                        authAnalytics.loginError(ex.error.message ?: "")
                    }
                    EnterSmsEffect.RequestToken.Error(ex)
                }
            }
            .flowOn(dispatchers.default)
    }
}
