/*
 * Supplies the Retrofit instance that NetworkModule builds for the JRPC client, acting as a Dagger
 * Factory. Each get() call takes a RetrofitFactory and a ServerManager from their providers and
 * passes both to the module's provideRetrofitJrpc. It returns the result after a null check and
 * keeps no Retrofit between calls.
 */
package ru.torletor.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.lorrator.network.backend.ServerManager;
import ru.lorrator.network.backend.client.RetrofitFactory;

public final class NetworkModule_ProvideRetrofitJrpcFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<RetrofitFactory> retrofitFactoryProvider;

  private final Provider<ServerManager> serverManagerProvider;

  public NetworkModule_ProvideRetrofitJrpcFactory(NetworkModule module, Provider<RetrofitFactory> retrofitFactoryProvider, Provider<ServerManager> serverManagerProvider) {
    this.module = module;
    this.retrofitFactoryProvider = retrofitFactoryProvider;
    this.serverManagerProvider = serverManagerProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are resolved on every call, so any scoping of these dependencies is decided
    // by the providers, not here.
    return provideRetrofitJrpc(module, retrofitFactoryProvider.get(), serverManagerProvider.get());
  }

  public static NetworkModule_ProvideRetrofitJrpcFactory create(NetworkModule module, Provider<RetrofitFactory> retrofitFactoryProvider, Provider<ServerManager> serverManagerProvider) {
    return new NetworkModule_ProvideRetrofitJrpcFactory(module, retrofitFactoryProvider, serverManagerProvider);
  }

  public static Retrofit provideRetrofitJrpc(NetworkModule instance,
      RetrofitFactory retrofitFactory, ServerManager serverManager) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // injection sites never see a null Retrofit.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitJrpc(retrofitFactory, serverManager));
  }
}
