/*
 * Builds the ReceiveMethodDependencies object from fifteen separate providers. The constructor
 * only stores the module and the providers. Each get() resolves every provider and passes the
 * values to the module's providesReceiveMethodDependencies, which bundles them into one object.
 * The static helper lets a caller that already holds the fifteen values skip the providers. Both
 * paths reject a null result from the module.
 */
package com.torletor.platform.receivemethod.di;

import android.content.Context;

import com.lansatec.core.analytics.user.property.UserPropertyAnalytics;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.location.LocationService;
import com.lansatec.core.log.LentaLogger;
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

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReceiveMethodModule_ProvidesReceiveMethodDependenciesFactory implements Factory<ReceiveMethodDependencies> {
  /**
   * The module whose providesReceiveMethodDependencies does the bundling; the same instance serves
   * every get().
   */
  private final ReceiveMethodModule module;

  /**
   * One provider per ReceiveMethodDependencies getter. Context comes first here, though it is the
   * last getter in the interface; the order only has to match the module method's parameters.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AppDispatchers> dispatchersProvider;

  private final Provider<LentaLogger> loggerProvider;

  private final Provider<TokenProvider> tokenProviderProvider;

  private final Provider<SessionTokenDataSource> sessionTokenDataSourceProvider;

  private final Provider<SavedAddressDataSource> savedAddressDataSourceProvider;

  private final Provider<SelectedAddressDataSource> selectedAddressDataSourceProvider;

  private final Provider<UserPropertyAnalytics> userPropertyAnalyticsProvider;

  private final Provider<ReceiveMethodAnalytics> receiveMethodAnalyticsProvider;

  private final Provider<Router> routerProvider;

  private final Provider<NetClientConfig> netClientConfigProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  private final Provider<CoreAddressRepository> coreAddressRepositoryProvider;

  private final Provider<TogglesRepository> togglesRepositoryProvider;

  /**
   * Stores the providers without calling any of them, so building this factory resolves nothing;
   * the first lookups happen in get().
   */
  public ReceiveMethodModule_ProvidesReceiveMethodDependenciesFactory(ReceiveMethodModule module,
      Provider<Context> contextProvider, Provider<AppDispatchers> dispatchersProvider,
      Provider<LentaLogger> loggerProvider, Provider<TokenProvider> tokenProviderProvider,
      Provider<SessionTokenDataSource> sessionTokenDataSourceProvider,
      Provider<SavedAddressDataSource> savedAddressDataSourceProvider,
      Provider<SelectedAddressDataSource> selectedAddressDataSourceProvider,
      Provider<UserPropertyAnalytics> userPropertyAnalyticsProvider,
      Provider<ReceiveMethodAnalytics> receiveMethodAnalyticsProvider,
      Provider<Router> routerProvider, Provider<NetClientConfig> netClientConfigProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<AuthStatusDataSource> authStatusDataSourceProvider,
      Provider<CoreAddressRepository> coreAddressRepositoryProvider,
      Provider<TogglesRepository> togglesRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.tokenProviderProvider = tokenProviderProvider;
    this.sessionTokenDataSourceProvider = sessionTokenDataSourceProvider;
    this.savedAddressDataSourceProvider = savedAddressDataSourceProvider;
    this.selectedAddressDataSourceProvider = selectedAddressDataSourceProvider;
    this.userPropertyAnalyticsProvider = userPropertyAnalyticsProvider;
    this.receiveMethodAnalyticsProvider = receiveMethodAnalyticsProvider;
    this.routerProvider = routerProvider;
    this.netClientConfigProvider = netClientConfigProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.coreAddressRepositoryProvider = coreAddressRepositoryProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
  }

  @Override
  public ReceiveMethodDependencies get() {
    // Calls all fifteen providers left to right before the module runs; if any provider throws,
    // the later ones and the module are never reached. Each call repeats every lookup and the
    // module call, so sharing one dependencies object depends on the providers and on how this
    // factory is wrapped.
    return providesReceiveMethodDependencies(module, contextProvider.get(), dispatchersProvider.get(), loggerProvider.get(), tokenProviderProvider.get(), sessionTokenDataSourceProvider.get(), savedAddressDataSourceProvider.get(), selectedAddressDataSourceProvider.get(), userPropertyAnalyticsProvider.get(), receiveMethodAnalyticsProvider.get(), routerProvider.get(), netClientConfigProvider.get(), locationServiceProvider.get(), authStatusDataSourceProvider.get(), coreAddressRepositoryProvider.get(), togglesRepositoryProvider.get());
  }

  /**
   * The fifteen value parameters all have distinct types, so an argument passed in the wrong
   * position fails to compile instead of binding the wrong object.
   */
  public static ReceiveMethodDependencies providesReceiveMethodDependencies(
      ReceiveMethodModule instance, Context context, AppDispatchers dispatchers, LentaLogger logger,
      TokenProvider tokenProvider, SessionTokenDataSource sessionTokenDataSource,
      SavedAddressDataSource savedAddressDataSource,
      SelectedAddressDataSource selectedAddressDataSource,
      UserPropertyAnalytics userPropertyAnalytics,
      ReceiveMethodAnalytics receiveMethodAnalytics, Router router, NetClientConfig netClientConfig,
      LocationService locationService, AuthStatusDataSource authStatusDataSource,
      CoreAddressRepository coreAddressRepository, TogglesRepository togglesRepository) {
    // Preconditions.checkNotNullFromProvides throws a NullPointerException if the module returns
    // null, so a broken binding fails at this point.
    return Preconditions.checkNotNullFromProvides(instance.providesReceiveMethodDependencies(context, dispatchers, logger, tokenProvider, sessionTokenDataSource, savedAddressDataSource, selectedAddressDataSource, userPropertyAnalytics, receiveMethodAnalytics, router, netClientConfig, locationService, authStatusDataSource, coreAddressRepository, togglesRepository));
  }
}
