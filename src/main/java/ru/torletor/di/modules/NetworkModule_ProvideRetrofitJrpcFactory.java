package ru.torletor.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import ru.lorrator.network.backend.ServerManager;
import ru.lorrator.network.backend.client.RetrofitFactory;

public final class NetworkModule_ProvideRetrofitJrpcFactory implements Factory<Retrofit> {
  public static Retrofit provideRetrofitJrpc(NetworkModule instance,
      RetrofitFactory retrofitFactory, ServerManager serverManager) {
    // Throws NullPointerException if the module's provideRetrofitJrpc returns null, so no
    // injection site receives a null Retrofit.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitJrpc(retrofitFactory, serverManager));
  }
}
