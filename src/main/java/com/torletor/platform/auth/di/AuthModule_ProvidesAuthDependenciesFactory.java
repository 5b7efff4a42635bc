/*
 * Builds AuthDependencies from eleven separately provided host services. The constructor and
 * create only store the providers. get() resolves every provider in the order of
 * providesAuthDependencies' parameters and passes the values to the module, and the static
 * providesAuthDependencies performs that final step for callers holding plain values. No
 * dependency is requested until get() runs, so a provider whose value is not ready yet does no
 * harm while the factory is being constructed.
 */
package com.torletor.platform.auth.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.core.smsretriever.SmsUserConsentDetector;
import com.torletor.platform.auth.analytics.AuthAnalytics;
import com.torletor.platform.auth.datasource.TokenDataSource;
import com.torletor.platform.entity.about_service.FaqLinks;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.netclient.SessionTokenDataSource;
import com.torletor.platform.netclient.TokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvidesAuthDependenciesFactory implements Factory<AuthDependencies> {
    /**
     * This module instance does the actual building, while the factory only gathers its arguments.
     */
    private final AuthModule instance;
    /**
     * The providers follow the order of the parameters of providesAuthDependencies.
     */
    private final Provider<Context> contextProvider;
    private final Provider<AppDispatchers> appDispatchersProvider;
    private final Provider<LentaLogger> lentaLoggerProvider;
    private final Provider<NetClientConfig> netClientConfigProvider;
    private final Provider<SessionTokenDataSource> sessionTokenDataSourceProvider;
    private final Provider<TokenProvider> tokenProviderProvider;
    private final Provider<TokenDataSource> tokenDataSourceProvider;
    private final Provider<SmsUserConsentDetector> smsUserConsentDetectorProvider;
    private final Provider<AuthAnalytics> authAnalyticsProvider;
    private final Provider<Router> routerProvider;
    private final Provider<FaqLinks> faqLinksProvider;

    /**
     * The argument order here must match the field assignments and the get() call, because several
     * parameters share similar types and a swap would not always be caught by the compiler.
     */
    public AuthModule_ProvidesAuthDependenciesFactory(
        AuthModule module,
        Provider<Context> contextProvider,
        Provider<AppDispatchers> appDispatchersProvider,
        Provider<LentaLogger> lentaLoggerProvider,
        Provider<NetClientConfig> netClientConfigProvider,
        Provider<SessionTokenDataSource> sessionTokenDataSourceProvider,
        Provider<TokenProvider> tokenProviderProvider,
        Provider<TokenDataSource> tokenDataSourceProvider,
        Provider<SmsUserConsentDetector> smsUserConsentDetectorProvider,
        Provider<AuthAnalytics> authAnalyticsProvider,
        Provider<Router> routerProvider,
        Provider<FaqLinks> faqLinksProvider
    ) {
        this.instance = module;
        this.contextProvider = contextProvider;
        this.appDispatchersProvider = appDispatchersProvider;
        this.lentaLoggerProvider = lentaLoggerProvider;
        this.netClientConfigProvider = netClientConfigProvider;
        this.sessionTokenDataSourceProvider = sessionTokenDataSourceProvider;
        this.tokenProviderProvider = tokenProviderProvider;
        this.tokenDataSourceProvider = tokenDataSourceProvider;
        this.smsUserConsentDetectorProvider = smsUserConsentDetectorProvider;
        this.authAnalyticsProvider = authAnalyticsProvider;
        this.routerProvider = routerProvider;
        this.faqLinksProvider = faqLinksProvider;
    }

    @Override
    public AuthDependencies get() {
        // Each call asks every provider again and hands the results to the module. Whether
        // instances are shared across calls therefore depends on the scoping of the providers that
        // were passed in.
        return providesAuthDependencies(instance, contextProvider.get(), appDispatchersProvider.get(), lentaLoggerProvider.get(), netClientConfigProvider.get(), sessionTokenDataSourceProvider.get(), tokenProviderProvider.get(), tokenDataSourceProvider.get(), smsUserConsentDetectorProvider.get(), authAnalyticsProvider.get(), routerProvider.get(), faqLinksProvider.get());
    }

    /**
     * Static entry point with the same parameter list as the constructor, returning a new factory
     * each time it is called.
     */
    public static AuthModule_ProvidesAuthDependenciesFactory create(
        AuthModule module,
        Provider<Context> contextProvider,
        Provider<AppDispatchers> appDispatchersProvider,
        Provider<LentaLogger> lentaLoggerProvider,
        Provider<NetClientConfig> netClientConfigProvider,
        Provider<SessionTokenDataSource> sessionTokenDataSourceProvider,
        Provider<TokenProvider> tokenProviderProvider,
        Provider<TokenDataSource> tokenDataSourceProvider,
        Provider<SmsUserConsentDetector> smsUserConsentDetectorProvider,
        Provider<AuthAnalytics> authAnalyticsProvider,
        Provider<Router> routerProvider,
        Provider<FaqLinks> faqLinksProvider
    ) {
        return new AuthModule_ProvidesAuthDependenciesFactory(module, contextProvider, appDispatchersProvider, lentaLoggerProvider, netClientConfigProvider, sessionTokenDataSourceProvider, tokenProviderProvider, tokenDataSourceProvider, smsUserConsentDetectorProvider, authAnalyticsProvider, routerProvider, faqLinksProvider);
    }

    /**
     * Callers that already hold all eleven values can build AuthDependencies here without going
     * through providers.
     */
    public static AuthDependencies providesAuthDependencies(
        AuthModule instance,
        Context context,
        AppDispatchers appDispatchers,
        LentaLogger lentaLogger,
        NetClientConfig netClientConfig,
        SessionTokenDataSource sessionTokenDataSource,
        TokenProvider tokenProvider,
        TokenDataSource tokenDataSource,
        SmsUserConsentDetector smsUserConsentDetector,
        AuthAnalytics authAnalytics,
        Router router,
        FaqLinks faqLinks
    ) {
        // If the module returns null, a NullPointerException is thrown here rather than letting a
        // null AuthDependencies reach later consumers.
        return Preconditions.checkNotNullFromProvides(instance.providesAuthDependencies(context, appDispatchers, lentaLogger, netClientConfig, sessionTokenDataSource, tokenProvider, tokenDataSource, smsUserConsentDetector, authAnalytics, router, faqLinks));
    }
}
