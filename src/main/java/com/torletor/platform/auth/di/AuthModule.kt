/*
 * Bridges the app graph into the auth feature. It bundles the host's context, dispatchers, logger,
 * network config, token sources, SMS consent detector, analytics, router and FAQ links into one
 * AuthDependencies object. It then hands that object to AuthContainer to obtain AuthApi and
 * contributes the AuthApi as a Component map entry. Injecting AuthApi therefore first needs
 * AuthDependencies, which in turn needs all eleven host bindings.
 */
package com.torletor.platform.auth.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.smsretriever.SmsUserConsentDetector
import com.lansatec.feature.api.Component
import com.torletor.platform.auth.AuthApi
import com.torletor.platform.auth.analytics.AuthAnalytics
import com.torletor.platform.auth.datasource.TokenDataSource
import com.torletor.platform.entity.about_service.FaqLinks
import com.torletor.platform.navigation.Router
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.SessionTokenDataSource
import com.torletor.platform.netclient.TokenProvider
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class AuthModule {

    /**
     * Collects the eleven host objects into one AuthDependencies, and the component sees them only
     * through its getters. Adding a dependency therefore takes a parameter here, a constructor
     * argument below and a matching override.
     */
    @Provides
    fun providesAuthDependencies(
        context: Context,
        dispatchers: AppDispatchers,
        logger: LentaLogger,
        netClientConfig: NetClientConfig,
        sessionTokenDataSource: SessionTokenDataSource,
        tokenProvider: TokenProvider,
        tokenDataSource: TokenDataSource,
        smsUserConsentDetector: SmsUserConsentDetector,
        authAnalytics: AuthAnalytics,
        router: Router,
        faqLinks: FaqLinks
    ): AuthDependencies {
        return AuthDependenciesImpl(
            context = context,
            dispatchers = dispatchers,
            logger = logger,
            netClientConfig = netClientConfig,
            sessionTokenDataSource = sessionTokenDataSource,
            tokenProvider = tokenProvider,
            tokenDataSource = tokenDataSource,
            smsUserConsentDetector = smsUserConsentDetector,
            authAnalytics = authAnalytics,
            router = router,
            faqLinks = faqLinks,
        )
    }

    /**
     * This provider is unscoped, so each injection of AuthApi repeats init with these dependencies
     * before provide returns the container's AuthApi.
     */
    @Provides
    fun providesAuthApi(
        dependencies: AuthDependencies,
    ): AuthApi {
        AuthContainer.init(dependencies = dependencies)
        return AuthContainer.provide()
    }

    /**
     * Returns the given AuthApi unchanged as a Component, which compiles only because AuthApi is a
     * Component subtype, and adds it to a Dagger map multibinding.
     */
    @IntoMap
    @Provides
    fun providesIntoMap(api: AuthApi): Component = api

    /**
     * A plain holder that answers each AuthDependencies getter with the matching constructor
     * argument, so the auth component receives the same references the app graph injected here.
     */
    private class AuthDependenciesImpl(
        private val context: Context,
        private val dispatchers: AppDispatchers,
        private val logger: LentaLogger,
        private val netClientConfig: NetClientConfig,
        private val sessionTokenDataSource: SessionTokenDataSource,
        private val tokenProvider: TokenProvider,
        private val tokenDataSource: TokenDataSource,
        private val smsUserConsentDetector: SmsUserConsentDetector,
        private val authAnalytics: AuthAnalytics,
        private val router: Router,
        private val faqLinks: FaqLinks
    ) : AuthDependencies {
        override fun getContext() = context
        override fun getDispatchers() = dispatchers
        override fun getLogger() = logger
        override fun getNetClientConfig() = netClientConfig
        override fun getSessionTokenDataSource() = sessionTokenDataSource
        override fun getTokenProvider() = tokenProvider
        override fun getTokenDataSource() = tokenDataSource
        override fun getSmsUserConsentDetector() = smsUserConsentDetector
        override fun getAuthAnalytics() = authAnalytics
        override fun getRouter() = router
        override fun getFaqLinks() = faqLinks
    }
}
