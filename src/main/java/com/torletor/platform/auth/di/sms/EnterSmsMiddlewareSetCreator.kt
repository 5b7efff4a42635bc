/*
 * Assembles the five middleware instances of the SMS-code model, and each maps the effect and
 * state flows to a flow of further effects. The repository-backed ones also log and report
 * analytics, and all that take dispatchers share those from AuthDependencies. EnterSmsModule
 * supplies the Dependencies as an anonymous object built from the graph.
 */
package com.torletor.platform.auth.di.sms

import com.torletor.platform.auth.di.AuthDependencies
import com.torletor.platform.auth.repository.AuthRepository
import com.torletor.platform.auth.sms.EnterSmsEffect
import com.torletor.platform.auth.sms.EnterSmsState
import com.torletor.platform.auth.sms.middleware.EnterSmsRequestAuthCodeMiddleware
import com.torletor.platform.auth.sms.middleware.EnterSmsTimerMiddleware
import com.torletor.platform.auth.sms.middleware.ParseSmsMiddleware
import com.torletor.platform.auth.sms.middleware.RequestTokenLaunchMiddleware
import com.torletor.platform.auth.sms.middleware.RequestTokenMiddleware
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow

internal object EnterSmsMiddlewareSetCreator {

    /**
     * Holds only what the middleware need. The creator reads dispatchers, logger, analytics and
     * tokenDataSource through authDependencies rather than as separate members.
     */
    interface Dependencies {
        val authDependencies: AuthDependencies
        val authRepository: AuthRepository
        val router: Router
    }

    /**
     * A new set with new instances is built on every call, so two models never share the same
     * middleware objects.
     */
    fun create(dependencies: Dependencies): Set<(Flow<EnterSmsEffect>, Flow<EnterSmsState>) -> Flow<EnterSmsEffect>> {
        // Iteration over setOf follows this insertion order. Only RequestTokenMiddleware gets the
        // router and token data source. RequestTokenLaunchMiddleware takes no dependencies.
        return setOf(
                EnterSmsTimerMiddleware(
                        dispatchers = dependencies.authDependencies.dispatchers,
                ),
                EnterSmsRequestAuthCodeMiddleware(
                        dispatchers = dependencies.authDependencies.dispatchers,
                        authRepository = dependencies.authRepository,
                        authAnalytics = dependencies.authDependencies.authAnalytics,
                        logger = dependencies.authDependencies.logger,

                ),
                RequestTokenLaunchMiddleware(),
                RequestTokenMiddleware(
                        dispatchers = dependencies.authDependencies.dispatchers,
                        authRepository = dependencies.authRepository,
                        tokenDataSource = dependencies.authDependencies.tokenDataSource,
                        router = dependencies.router,
                        authAnalytics = dependencies.authDependencies.authAnalytics,
                        logger = dependencies.authDependencies.logger
                ),
                ParseSmsMiddleware(
                        dispatchers = dependencies.authDependencies.dispatchers
                ),
        )
    }
}
