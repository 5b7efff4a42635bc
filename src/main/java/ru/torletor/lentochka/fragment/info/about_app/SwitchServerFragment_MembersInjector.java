/*
 * Fills five fields of a SwitchServerFragment from Dagger providers. The constructor stores one
 * Provider per dependency. injectMembers asks each provider for a value and passes it to a
 * matching static setter. The setters write straight into the fragment's fields, so those fields
 * cannot be private and must be visible within this package.
 */
package ru.torletor.lentochka.fragment.info.about_app;

import android.content.ClipboardManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorrator.network.backend.ServerManager;
import ru.lorrator.prefs.PreferencesPersistentApi;
import ru.lorrator.prefs.PreferencesSecApi;
import ru.lorrator.storage.NetworkStorageApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SwitchServerFragment_MembersInjector implements MembersInjector<SwitchServerFragment> {
  // One provider for each injected field. Each is queried again on every injectMembers call, so
  // whether the fragment gets a shared or a fresh object depends on how that provider is scoped.
  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<PreferencesPersistentApi> preferencesApiProvider;

  private final Provider<PreferencesSecApi> preferencesSecApiProvider;

  private final Provider<NetworkStorageApi> networkStorageApiProvider;

  private final Provider<ClipboardManager> clipboardProvider;

  public SwitchServerFragment_MembersInjector(Provider<ServerManager> serverManagerProvider,
      Provider<PreferencesPersistentApi> preferencesApiProvider,
      Provider<PreferencesSecApi> preferencesSecApiProvider,
      Provider<NetworkStorageApi> networkStorageApiProvider,
      Provider<ClipboardManager> clipboardProvider) {
    this.serverManagerProvider = serverManagerProvider;
    this.preferencesApiProvider = preferencesApiProvider;
    this.preferencesSecApiProvider = preferencesSecApiProvider;
    this.networkStorageApiProvider = networkStorageApiProvider;
    this.clipboardProvider = clipboardProvider;
  }

  // Injects in a fixed order: server manager, persistent preferences, secure preferences, network
  // storage, clipboard. If any provider throws, the call stops there and the later fields stay
  // unset.
  @Override
  public void injectMembers(SwitchServerFragment instance) {
    injectServerManager(instance, serverManagerProvider.get());
    injectPreferencesApi(instance, preferencesApiProvider.get());
    injectPreferencesSecApi(instance, preferencesSecApiProvider.get());
    injectNetworkStorageApi(instance, networkStorageApiProvider.get());
    injectClipboard(instance, clipboardProvider.get());
  }

  // Each static setter can also be called on its own to set one field without going through the
  // providers.
  public static void injectServerManager(SwitchServerFragment instance, ServerManager serverManager) {
    instance.serverManager = serverManager;
  }

  public static void injectPreferencesApi(SwitchServerFragment instance,
      PreferencesPersistentApi preferencesApi) {
    instance.preferencesApi = preferencesApi;
  }

  public static void injectPreferencesSecApi(SwitchServerFragment instance,
      PreferencesSecApi preferencesSecApi) {
    instance.preferencesSecApi = preferencesSecApi;
  }

  public static void injectNetworkStorageApi(SwitchServerFragment instance,
      NetworkStorageApi networkStorageApi) {
    instance.networkStorageApi = networkStorageApi;
  }

  public static void injectClipboard(SwitchServerFragment instance, ClipboardManager clipboard) {
    instance.clipboard = clipboard;
  }
}
