package ru.torletor.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import ru.lorrator.network.backend.ServerManager;
import ru.lorrator.network.backend.client.RetrofitFactory;

public final class NetworkModule_ProvideRetrofitRestFactory implements Factory<Retrofit> {
  public static Retrofit provideRetrofitRest(NetworkModule instance,
      RetrofitFactory retrofitFactory, ServerManager serverManager) {
    // Delegates to the module and throws NullPointerException on a null result, so this Retrofit
    // binding is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitRest(retrofitFactory, serverManager));
  }
}
