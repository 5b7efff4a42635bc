/*
 * Lists everything the auth feature takes from its host: the Android context, coroutine
 * dispatchers, logging, network client config, three token sources, SMS consent detection,
 * analytics, routing and FAQ links. AuthModule_ProvidesAuthDependenciesFactory builds an instance
 * of this interface from these same eleven types.
 */
package com.torletor.platform.auth.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.core.smsretriever.SmsUserConsentDetector;
import com.lansatec.feature.api.Dependencies;
import com.torletor.platform.auth.analytics.AuthAnalytics;
import com.torletor.platform.auth.datasource.TokenDataSource;
import com.torletor.platform.entity.about_service.FaqLinks;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.netclient.SessionTokenDataSource;
import com.torletor.platform.netclient.TokenProvider;

public interface AuthDependencies extends Dependencies {
    Context getContext();

    AppDispatchers getDispatchers();

    LentaLogger getLogger();

    NetClientConfig getNetClientConfig();

    SessionTokenDataSource getSessionTokenDataSource();

    TokenProvider getTokenProvider();

    /**
     * Unlike the session token and provider sources above, this source receives newly obtained
     * access tokens through onReceiveAccessToken.
     */
    TokenDataSource getTokenDataSource();

    SmsUserConsentDetector getSmsUserConsentDetector();

    AuthAnalytics getAuthAnalytics();

    Router getRouter();

    FaqLinks getFaqLinks();
}
