/*
 * Builds the middleware set for the phone-entry model. One entry drives navigation through the
 * router, and the other requests an auth code from the repository while reporting analytics and
 * logging. Each middleware is used as a function from the effect and state flows to a flow of new
 * effects, so its class must implement that function type.
 */
package com.torletor.platform.auth.di.phone

import com.torletor.platform.auth.di.AuthDependencies
import com.torletor.platform.auth.phone.EnterPhoneEffect
import com.torletor.platform.auth.phone.EnterPhoneState
import com.torletor.platform.auth.phone.middleware.EnterPhoneNavigationMiddleware
import com.torletor.platform.auth.phone.middleware.EnterPhoneRequestAuthCodeMiddleware
import com.torletor.platform.auth.repository.AuthRepository
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow

internal object EnterPhoneMiddlewareSetCreator {

    /**
     * EnterPhoneModule supplies this as an anonymous object, and only these three values feed the
     * middleware.
     */
    interface Dependencies {
        val authDependencies: AuthDependencies
        val authRepository: AuthRepository
        val router: Router
    }

    fun create(dependencies: Dependencies): Set<(Flow<EnterPhoneEffect>, Flow<EnterPhoneState>) -> Flow<EnterPhoneEffect>> {
        return setOf(
            EnterPhoneNavigationMiddleware(
                router = dependencies.router,
                dispatchers = dependencies.authDependencies.dispatchers
            ),
            EnterPhoneRequestAuthCodeMiddleware(
                dispatchers = dependencies.authDependencies.dispatchers,
                authRepository = dependencies.authRepository,
                authAnalytics = dependencies.authDependencies.authAnalytics,
                logger = dependencies.authDependencies.logger,
            )
        )
    }
}
