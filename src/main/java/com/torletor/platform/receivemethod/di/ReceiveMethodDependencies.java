/*
 * Lists everything the receive-method feature takes from outside, as a Dependencies subtype. Its
 * fifteen getters cover coroutine dispatchers, logging, session tokens, net config, saved and
 * selected address data sources, the core address repository, analytics, routing, location, auth
 * status, toggles and an Android Context.
 * ReceiveMethodModule_ProvidesReceiveMethodDependenciesFactory fills an instance from one provider
 * per getter. ReceiveMethodModule_ProvidesReceiveMethodApiFactory then turns that instance into
 * the ReceiveMethodApi.
 */
package com.torletor.platform.receivemethod.di;

import android.content.Context;

import com.lansatec.core.analytics.user.property.UserPropertyAnalytics;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.location.LocationService;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.feature.api.Dependencies;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.netclient.SessionTokenDataSource;
import com.torletor.platform.netclient.TokenProvider;
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics;
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource;
import com.torletor.platform.receivemethod.datasource.SelectedAddressDataSource;
import com.torletor.platform.receivemethod.repository.CoreAddressRepository;
import com.torletor.platform.toggle.TogglesRepository;

public interface ReceiveMethodDependencies extends Dependencies {

    AppDispatchers getDispatchers();
    LentaLogger getLogger();
    TokenProvider getTokenProvider();
    SessionTokenDataSource getSessionTokenDataSource();
    SavedAddressDataSource getSavedAddressDataSource();
    SelectedAddressDataSource getSelectedAddressDataSource();
    UserPropertyAnalytics getUserPropertyAnalytics();
    ReceiveMethodAnalytics getReceiveMethodAnalytics();
    Router getRouter();
    NetClientConfig getNetClientConfig();
    LocationService getLocationService();
    AuthStatusDataSource getAuthStatusDataSource();
    CoreAddressRepository getCoreAddressRepository();
    TogglesRepository getTogglesRepository();
    Context getContext();
}
