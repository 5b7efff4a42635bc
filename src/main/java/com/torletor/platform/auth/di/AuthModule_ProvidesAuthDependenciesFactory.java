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

/**
 * Factory for AuthDependencies, built from eleven separately injected values.
 */
public final class AuthModule_ProvidesAuthDependenciesFactory implements Factory<AuthDependencies> {
    private final AuthModule instance;
    /**
     * The numbering follows the parameters of providesAuthDependencies: provider is the Context,
     * provider2 the dispatchers, and so on up to provider11 for FaqLinks.
     */
    private final Provider<Context> provider;
    private final Provider<AppDispatchers> provider2;
    private final Provider<LentaLogger> provider3;
    private final Provider<NetClientConfig> provider4;
    private final Provider<SessionTokenDataSource> provider5;
    private final Provider<TokenProvider> provider6;
    private final Provider<TokenDataSource> provider7;
    private final Provider<SmsUserConsentDetector> provider8;
    private final Provider<AuthAnalytics> provider9;
    private final Provider<Router> provider10;
    private final Provider<FaqLinks> provider11;

    public AuthModule_ProvidesAuthDependenciesFactory(
        AuthModule module,
        Provider<Context> provider,
        Provider<AppDispatchers> provider2,
        Provider<LentaLogger> provider3,
        Provider<NetClientConfig> provider4,
        Provider<SessionTokenDataSource> provider5,
        Provider<TokenProvider> provider6,
        Provider<TokenDataSource> provider7,
        Provider<SmsUserConsentDetector> provider8,
        Provider<AuthAnalytics> provider9,
        Provider<Router> provider10,
        Provider<FaqLinks> provider11
    ) {
        this.instance = module;
        this.provider = provider;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
        this.provider7 = provider7;
        this.provider8 = provider8;
        this.provider9 = provider9;
        this.provider10 = provider10;
        this.provider11 = provider11;
    }

    @Override
    public AuthDependencies get() {
        // Every get() resolves all eleven providers and calls the module again, and nothing is
        // cached here.
        return providesAuthDependencies(instance, provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get(), provider9.get(), provider10.get(), provider11.get());
    }

    /**
     * Takes the same arguments in the same order as the constructor.
     */
    public static AuthModule_ProvidesAuthDependenciesFactory create(
        AuthModule module,
        Provider<Context> provider,
        Provider<AppDispatchers> provider2,
        Provider<LentaLogger> provider3,
        Provider<NetClientConfig> provider4,
        Provider<SessionTokenDataSource> provider5,
        Provider<TokenProvider> provider6,
        Provider<TokenDataSource> provider7,
        Provider<SmsUserConsentDetector> provider8,
        Provider<AuthAnalytics> provider9,
        Provider<Router> provider10,
        Provider<FaqLinks> provider11
    ) {
        return new AuthModule_ProvidesAuthDependenciesFactory(module, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    /**
     * This static form takes already resolved values and skips the Provider layer.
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
        // A null result from the module throws NullPointerException before it can reach any
        // injection site.
        return Preconditions.checkNotNullFromProvides(instance.providesAuthDependencies(context, appDispatchers, lentaLogger, netClientConfig, sessionTokenDataSource, tokenProvider, tokenDataSource, smsUserConsentDetector, authAnalytics, router, faqLinks));
    }
}
