/*
 * Sets the dependency fields of a PushMessagingService from eight providers held since
 * construction. injectMembers asks each provider for its value in a fixed order and hands it to a
 * static inject method that writes the field directly. Two of the providers yield dagger.Lazy
 * wrappers rather than the APIs themselves. Those two API objects are therefore not built during
 * injection, only when the service first calls get() on the wrapper.
 */
package ru.torletor.lentochka;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

import ru.torletor.lentochka.push.PushNotificationInteractor;
import ru.lorrator.monitoring.Monitoring;
import ru.lorrator.network.backend.BackendApi;
import ru.lorrator.network.backend.LentaApi;
import ru.lorrator.network.backend.LentaOldRestApi;
import ru.lorrator.network.backend.ServerManager;
import ru.lorrator.prefs.PreferencesComposite;
import ru.lorrator.storage.NetworkStorageApi;

/**
 * Silences unchecked and raw-type warnings and the Kotlin internal-access inspections for this
 * class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PushMessagingService_MembersInjector implements MembersInjector<PushMessagingService> {
  private final Provider<PushNotificationInteractor> pushNotificationInteractorProvider;

  private final Provider<BackendApi> backendApiProvider;

  private final Provider<PreferencesComposite> prefsProvider;

  // The name matches the target field networkNetworkStorageApi, and the constructor, create and
  // the inject method all use that same name.
  private final Provider<NetworkStorageApi> networkNetworkStorageApiProvider;

  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<Monitoring<?>> monitoringProvider;

  // This provider's get() returns the Lazy wrapper. The LentaOldRestApi inside it is created
  // later, when the service first unwraps it.
  private final Provider<Lazy<LentaOldRestApi>> lentaOldRestApiProvider;

  private final Provider<Lazy<LentaApi>> lentaApiProvider;

  public PushMessagingService_MembersInjector(
      Provider<PushNotificationInteractor> pushNotificationInteractorProvider,
      Provider<BackendApi> backendApiProvider, Provider<PreferencesComposite> prefsProvider,
      Provider<NetworkStorageApi> networkNetworkStorageApiProvider,
      Provider<ServerManager> serverManagerProvider, Provider<Monitoring<?>> monitoringProvider,
      Provider<Lazy<LentaOldRestApi>> lentaOldRestApiProvider,
      Provider<Lazy<LentaApi>> lentaApiProvider) {
    // Stores references only, so no dependency is created when the injector is built.
    this.pushNotificationInteractorProvider = pushNotificationInteractorProvider;
    this.backendApiProvider = backendApiProvider;
    this.prefsProvider = prefsProvider;
    this.networkNetworkStorageApiProvider = networkNetworkStorageApiProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.monitoringProvider = monitoringProvider;
    this.lentaOldRestApiProvider = lentaOldRestApiProvider;
    this.lentaApiProvider = lentaApiProvider;
  }

  public static MembersInjector<PushMessagingService> create(
      Provider<PushNotificationInteractor> pushNotificationInteractorProvider,
      Provider<BackendApi> backendApiProvider, Provider<PreferencesComposite> prefsProvider,
      Provider<NetworkStorageApi> networkNetworkStorageApiProvider,
      Provider<ServerManager> serverManagerProvider, Provider<Monitoring<?>> monitoringProvider,
      Provider<Lazy<LentaOldRestApi>> lentaOldRestApiProvider,
      Provider<Lazy<LentaApi>> lentaApiProvider) {
    // Arguments are passed by position, so their order must stay the same as the constructor's.
    return new PushMessagingService_MembersInjector(pushNotificationInteractorProvider, backendApiProvider, prefsProvider, networkNetworkStorageApiProvider, serverManagerProvider, monitoringProvider, lentaOldRestApiProvider, lentaApiProvider);
  }

  @Override
  public void injectMembers(PushMessagingService instance) {
    // Each get() runs on every injectMembers call. If one throws, the fields later in this
    // sequence keep their earlier values or stay null.
    injectPushNotificationInteractor(instance, pushNotificationInteractorProvider.get());
    injectBackendApi(instance, backendApiProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectNetworkNetworkStorageApi(instance, networkNetworkStorageApiProvider.get());
    injectServerManager(instance, serverManagerProvider.get());
    injectMonitoring(instance, monitoringProvider.get());
    // Only the Lazy wrappers are obtained here, and neither API instance is built by these two
    // lines.
    injectLentaOldRestApi(instance, lentaOldRestApiProvider.get());
    injectLentaApi(instance, lentaApiProvider.get());
  }

  public static void injectPushNotificationInteractor(PushMessagingService instance,
      PushNotificationInteractor pushNotificationInteractor) {
    instance.pushNotificationInteractor = pushNotificationInteractor;
  }

  public static void injectBackendApi(PushMessagingService instance, BackendApi backendApi) {
    instance.backendApi = backendApi;
  }

  // The PreferencesComposite goes into the field named prefs. There is no null check, so a null
  // argument is written as is.
  public static void injectPrefs(PushMessagingService instance, PreferencesComposite prefs) {
    instance.prefs = prefs;
  }

  public static void injectNetworkNetworkStorageApi(PushMessagingService instance,
      NetworkStorageApi networkNetworkStorageApi) {
    instance.networkNetworkStorageApi = networkNetworkStorageApi;
  }

  public static void injectServerManager(PushMessagingService instance,
      ServerManager serverManager) {
    instance.serverManager = serverManager;
  }

  public static void injectMonitoring(PushMessagingService instance, Monitoring<?> monitoring) {
    instance.monitoring = monitoring;
  }

  public static void injectLentaOldRestApi(PushMessagingService instance,
      Lazy<LentaOldRestApi> lentaOldRestApi) {
    instance.lentaOldRestApi = lentaOldRestApi;
  }

  // The service must call get() on this wrapper to reach LentaApi. With Dagger's Lazy, the first
  // call builds the object and later calls return the same one.
  public static void injectLentaApi(PushMessagingService instance, Lazy<LentaApi> lentaApi) {
    instance.lentaApi = lentaApi;
  }
}
