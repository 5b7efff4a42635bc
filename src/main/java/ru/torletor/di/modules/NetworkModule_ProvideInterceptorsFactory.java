/*
 * Builds the list of OkHttp interceptors from four inputs: the preferences composite, network
 * storage, the server manager and the cart utilities. get() resolves them in that order and passes
 * them to the module method, and the list is null-checked. The list type is what the
 * NetClientConfig and RetrofitFactory factories each take. Both of those factories resolve their
 * own interceptor provider, so whether they receive the same list depends on how the component
 * binds it.
 */
package ru.torletor.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.lorrator.cart_api.ICartUtils;
import ru.lorrator.network.backend.ServerManager;
import ru.lorrator.prefs.PreferencesComposite;
import ru.lorrator.storage.NetworkStorageApi;

public final class NetworkModule_ProvideInterceptorsFactory implements Factory<List<Interceptor>> {
  private final NetworkModule module;

  /**
   * Resolved first on each get(). The server manager and this preferences type are also inputs to
   * the NetClientConfig factory.
   */
  private final Provider<PreferencesComposite> preferencesCompositeProvider;

  private final Provider<NetworkStorageApi> storageApiProvider;

  private final Provider<ServerManager> automagicServerManagerProvider;

  private final Provider<ICartUtils> ICartUtilsProvider;

  public NetworkModule_ProvideInterceptorsFactory(NetworkModule module,
      Provider<PreferencesComposite> preferencesCompositeProvider,
      Provider<NetworkStorageApi> storageApiProvider,
      Provider<ServerManager> automagicServerManagerProvider,
      Provider<ICartUtils> ICartUtilsProvider) {
    this.module = module;
    this.preferencesCompositeProvider = preferencesCompositeProvider;
    this.storageApiProvider = storageApiProvider;
    this.automagicServerManagerProvider = automagicServerManagerProvider;
    this.ICartUtilsProvider = ICartUtilsProvider;
  }

  @Override
  public List<Interceptor> get() {
    // All four providers are resolved left to right on every call. An exception from any one of
    // them stops the list from being built.
    return provideInterceptors(module, preferencesCompositeProvider.get(), storageApiProvider.get(), automagicServerManagerProvider.get(), ICartUtilsProvider.get());
  }

  public static NetworkModule_ProvideInterceptorsFactory create(NetworkModule module,
      Provider<PreferencesComposite> preferencesCompositeProvider,
      Provider<NetworkStorageApi> storageApiProvider,
      Provider<ServerManager> automagicServerManagerProvider,
      Provider<ICartUtils> ICartUtilsProvider) {
    return new NetworkModule_ProvideInterceptorsFactory(module, preferencesCompositeProvider, storageApiProvider, automagicServerManagerProvider, ICartUtilsProvider);
  }

  /**
   * The parameter order must match the module method, and the four types all differ, so a swap
   * would not compile. An empty list is allowed, but a null list throws NullPointerException.
   */
  public static List<Interceptor> provideInterceptors(NetworkModule instance,
      PreferencesComposite preferencesComposite, NetworkStorageApi storageApi,
      ServerManager automagicServerManager, ICartUtils ICartUtils) {
    return Preconditions.checkNotNullFromProvides(instance.provideInterceptors(preferencesComposite, storageApi, automagicServerManager, ICartUtils));
  }
}
