/*
 * Builds the NetClientConfig from the preferences composite, the server manager and the
 * interceptor list. get() resolves these in that order and passes them to the module method. The
 * top-level getNetClientConfig helper takes the same three inputs in the same order. It copies
 * preference values, the advertising id, the server URL and the experiments into the config at the
 * moment it runs.
 */
package ru.torletor.di.modules;

import com.torletor.platform.netclient.NetClientConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.lorrator.network.backend.ServerManager;
import ru.lorrator.prefs.PreferencesComposite;

public final class NetworkModule_ProvideNetClientConfigFactory implements Factory<NetClientConfig> {
  private final NetworkModule module;

  private final Provider<PreferencesComposite> preferencesCompositeProvider;

  private final Provider<ServerManager> automagicServerManagerProvider;

  /**
   * The interceptor list comes from whatever binds List<Interceptor>, the type the interceptors
   * factory produces.
   */
  private final Provider<List<Interceptor>> interceptorsProvider;

  public NetworkModule_ProvideNetClientConfigFactory(NetworkModule module,
      Provider<PreferencesComposite> preferencesCompositeProvider,
      Provider<ServerManager> automagicServerManagerProvider,
      Provider<List<Interceptor>> interceptorsProvider) {
    this.module = module;
    this.preferencesCompositeProvider = preferencesCompositeProvider;
    this.automagicServerManagerProvider = automagicServerManagerProvider;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public NetClientConfig get() {
    // All three providers are resolved on each call. Resolving the interceptor list can in turn
    // resolve preferences and the server manager again through their own providers.
    return provideNetClientConfig(module, preferencesCompositeProvider.get(), automagicServerManagerProvider.get(), interceptorsProvider.get());
  }

  public static NetworkModule_ProvideNetClientConfigFactory create(NetworkModule module,
      Provider<PreferencesComposite> preferencesCompositeProvider,
      Provider<ServerManager> automagicServerManagerProvider,
      Provider<List<Interceptor>> interceptorsProvider) {
    return new NetworkModule_ProvideNetClientConfigFactory(module, preferencesCompositeProvider, automagicServerManagerProvider, interceptorsProvider);
  }

  public static NetClientConfig provideNetClientConfig(NetworkModule instance,
      PreferencesComposite preferencesComposite, ServerManager automagicServerManager,
      List<Interceptor> interceptors) {
    // The parameter order must match the module method. A null config throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNetClientConfig(preferencesComposite, automagicServerManager, interceptors));
  }
}
