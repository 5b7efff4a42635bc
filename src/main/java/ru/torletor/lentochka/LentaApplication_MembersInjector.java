/*
 * Fills the dependency fields of a LentaApplication object for Dagger. Sixteen providers are kept
 * as fields, one per target field, and none of them is asked for a value until injectMembers runs.
 * That method calls get() on each provider in a fixed order and passes each result to a matching
 * static inject method, which writes it straight into the application's field. The static methods
 * can also be called alone to set a single field. They reach the fields directly, so those fields
 * must stay visible to this package.
 */
package ru.torletor.lentochka;

import com.lansatec.feature.api.Component;

import dagger.MembersInjector;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.lorrator.cart_api.ICartUtils;
import ru.lorrator.core.AddressUtils;
import ru.lorrator.core.UserUtils;
import ru.lorrator.core.analytics.Analytics;
import ru.lorrator.core.features.remoteConfig.RemoteConfig;
import ru.lorrator.monitoring.Monitoring;
import ru.lorrator.monitoring.services.ServicesCrash;
import ru.lorrator.network.backend.BackendApi;
import ru.lorrator.network.backend.LentaApi;
import ru.lorrator.network.backend.LentaOldRestApi;
import ru.lorrator.network.backend.ServerManager;
import ru.lorrator.prefs.PreferencesComposite;
import ru.lorrator.storage.NetworkStorageApi;
import ru.lorrator.toggles.PreferenceToggleApi;

/**
 * The class keeps no state beyond its providers, so one instance can inject any number of
 * LentaApplication objects.
 */
public final class LentaApplication_MembersInjector implements MembersInjector<LentaApplication> {
  private final Provider<UserUtils> userUtilsProvider;

  private final Provider<ICartUtils> cartUtilsProvider;

  private final Provider<AddressUtils> addressUtilsProvider;

  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<PreferenceToggleApi> preferenceToggleApiProvider;

  /**
   * The wildcard lets any Monitoring parameterization be supplied, and the target field takes it
   * as Monitoring<?> too.
   */
  private final Provider<Monitoring<?>> monitoringProvider;

  private final Provider<ServicesCrash> servicesCrashProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<PreferencesComposite> preferencesApiProvider;

  private final Provider<NetworkStorageApi> networkStorageApiProvider;

  private final Provider<BackendApi> backendApiProvider;

  private final Provider<LentaOldRestApi> lentaOldRestApiProvider;

  private final Provider<LentaApi> lentaApiProvider;

  /**
   * Whatever list this provider returns is stored by reference and becomes the application's
   * interceptor list.
   */
  private final Provider<List<Interceptor>> interceptorsProvider;

  /**
   * Each map value is itself a Provider, and it is not invoked here. A Component is only built
   * when code that reads componentsMap later calls get() on the entry for a class key.
   */
  private final Provider<Map<Class<?>, Provider<Component>>> componentsMapProvider;

  public LentaApplication_MembersInjector(Provider<UserUtils> userUtilsProvider,
      Provider<ICartUtils> cartUtilsProvider, Provider<AddressUtils> addressUtilsProvider,
      Provider<ServerManager> serverManagerProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<PreferenceToggleApi> preferenceToggleApiProvider,
      Provider<Monitoring<?>> monitoringProvider, Provider<ServicesCrash> servicesCrashProvider,
      Provider<Analytics> analyticsProvider, Provider<PreferencesComposite> preferencesApiProvider,
      Provider<NetworkStorageApi> networkStorageApiProvider,
      Provider<BackendApi> backendApiProvider, Provider<LentaOldRestApi> lentaOldRestApiProvider,
      Provider<LentaApi> lentaApiProvider, Provider<List<Interceptor>> interceptorsProvider,
      Provider<Map<Class<?>, Provider<Component>>> componentsMapProvider) {
    // Only references are stored. No provider is invoked in the constructor, so building the
    // injector creates none of the dependencies.
    this.userUtilsProvider = userUtilsProvider;
    this.cartUtilsProvider = cartUtilsProvider;
    this.addressUtilsProvider = addressUtilsProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.preferenceToggleApiProvider = preferenceToggleApiProvider;
    this.monitoringProvider = monitoringProvider;
    this.servicesCrashProvider = servicesCrashProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferencesApiProvider = preferencesApiProvider;
    this.networkStorageApiProvider = networkStorageApiProvider;
    this.backendApiProvider = backendApiProvider;
    this.lentaOldRestApiProvider = lentaOldRestApiProvider;
    this.lentaApiProvider = lentaApiProvider;
    this.interceptorsProvider = interceptorsProvider;
    this.componentsMapProvider = componentsMapProvider;
  }

  /**
   * The providers are passed to the constructor by position, so the parameter order here must stay
   * the same as the constructor's.
   */
  public static MembersInjector<LentaApplication> create(Provider<UserUtils> userUtilsProvider,
      Provider<ICartUtils> cartUtilsProvider, Provider<AddressUtils> addressUtilsProvider,
      Provider<ServerManager> serverManagerProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<PreferenceToggleApi> preferenceToggleApiProvider,
      Provider<Monitoring<?>> monitoringProvider, Provider<ServicesCrash> servicesCrashProvider,
      Provider<Analytics> analyticsProvider, Provider<PreferencesComposite> preferencesApiProvider,
      Provider<NetworkStorageApi> networkStorageApiProvider,
      Provider<BackendApi> backendApiProvider, Provider<LentaOldRestApi> lentaOldRestApiProvider,
      Provider<LentaApi> lentaApiProvider, Provider<List<Interceptor>> interceptorsProvider,
      Provider<Map<Class<?>, Provider<Component>>> componentsMapProvider) {
    return new LentaApplication_MembersInjector(userUtilsProvider, cartUtilsProvider, addressUtilsProvider, serverManagerProvider, remoteConfigProvider, preferenceToggleApiProvider, monitoringProvider, servicesCrashProvider, analyticsProvider, preferencesApiProvider, networkStorageApiProvider, backendApiProvider, lentaOldRestApiProvider, lentaApiProvider, interceptorsProvider, componentsMapProvider);
  }

  /**
   * Implements the single MembersInjector operation. The instance must be non-null, since the
   * first inject call dereferences it.
   */
  @Override
  public void injectMembers(LentaApplication instance) {
    // Providers are asked in this order on every call, so each injectMembers call may get fresh
    // objects unless a provider hands back a shared one. If any get() throws, the earlier fields
    // already hold their new values and the later ones are left as they were.
    injectUserUtils(instance, userUtilsProvider.get());
    injectCartUtils(instance, cartUtilsProvider.get());
    injectAddressUtils(instance, addressUtilsProvider.get());
    injectServerManager(instance, serverManagerProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectPreferenceToggleApi(instance, preferenceToggleApiProvider.get());
    injectMonitoring(instance, monitoringProvider.get());
    injectServicesCrash(instance, servicesCrashProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPreferencesApi(instance, preferencesApiProvider.get());
    injectNetworkStorageApi(instance, networkStorageApiProvider.get());
    injectBackendApi(instance, backendApiProvider.get());
    injectLentaOldRestApi(instance, lentaOldRestApiProvider.get());
    injectLentaApi(instance, lentaApiProvider.get());
    injectInterceptors(instance, interceptorsProvider.get());
    injectComponentsMap(instance, componentsMapProvider.get());
  }

  /**
   * Each inject method is a plain field write with no null check, so a null argument is stored as
   * null and replaces any earlier value.
   */
  public static void injectUserUtils(LentaApplication instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }

  public static void injectCartUtils(LentaApplication instance, ICartUtils cartUtils) {
    instance.cartUtils = cartUtils;
  }

  public static void injectAddressUtils(LentaApplication instance, AddressUtils addressUtils) {
    instance.addressUtils = addressUtils;
  }

  public static void injectServerManager(LentaApplication instance, ServerManager serverManager) {
    instance.serverManager = serverManager;
  }

  public static void injectRemoteConfig(LentaApplication instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectPreferenceToggleApi(LentaApplication instance,
      PreferenceToggleApi preferenceToggleApi) {
    instance.preferenceToggleApi = preferenceToggleApi;
  }

  public static void injectMonitoring(LentaApplication instance, Monitoring<?> monitoring) {
    instance.monitoring = monitoring;
  }

  public static void injectServicesCrash(LentaApplication instance,
      ServicesCrash servicesCrash) {
    instance.servicesCrash = servicesCrash;
  }

  public static void injectAnalytics(LentaApplication instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPreferencesApi(LentaApplication instance,
      PreferencesComposite preferencesApi) {
    instance.preferencesApi = preferencesApi;
  }

  public static void injectNetworkStorageApi(LentaApplication instance,
      NetworkStorageApi networkStorageApi) {
    instance.networkStorageApi = networkStorageApi;
  }

  public static void injectBackendApi(LentaApplication instance, BackendApi backendApi) {
    instance.backendApi = backendApi;
  }

  public static void injectLentaOldRestApi(LentaApplication instance,
      LentaOldRestApi lentaOldRestApi) {
    instance.lentaOldRestApi = lentaOldRestApi;
  }

  public static void injectLentaApi(LentaApplication instance, LentaApi lentaApi) {
    instance.lentaApi = lentaApi;
  }

  /**
   * The provider's list instance itself becomes the field, and no copy is made here.
   */
  public static void injectInterceptors(LentaApplication instance,
      List<Interceptor> interceptors) {
    instance.interceptors = interceptors;
  }

  /**
   * The map entries stay lazy until a caller looks one up and calls get() on it.
   */
  public static void injectComponentsMap(LentaApplication instance,
      Map<Class<?>, Provider<Component>> componentsMap) {
    instance.componentsMap = componentsMap;
  }
}
