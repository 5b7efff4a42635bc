/*
 * Turns a Gson provider and an OkHttp client factory provider into an IEltebexApiFactory by
 * calling the common module's provideEltebexApiFactory. create only stores the two providers;
 * nothing is resolved until get runs. Each get pulls both dependencies again and calls the module
 * again. The static method lets callers pass ready objects and skip the providers.
 */
package ru.eltebex.common_sdk.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.eltebex.common_sdk.api.IEltebexApiFactory;
import ru.eltebex.common_sdk.api.EltebexOkHttpClientFactory;

@SuppressWarnings("unchecked")
public final class EltebexCommonModule_ProvideEltebexApiFactoryFactory implements Factory<IEltebexApiFactory> {
  private final Provider<Gson> gsonProvider;

  private final Provider<EltebexOkHttpClientFactory> eltebexOkHttpClientFactoryProvider;

  public EltebexCommonModule_ProvideEltebexApiFactoryFactory(Provider<Gson> gsonProvider,
      Provider<EltebexOkHttpClientFactory> eltebexOkHttpClientFactoryProvider) {
    this.gsonProvider = gsonProvider;
    this.eltebexOkHttpClientFactoryProvider = eltebexOkHttpClientFactoryProvider;
  }

  @Override
  public IEltebexApiFactory get() {
    // Gson is requested before the client factory. Both come from providers that, as wired in
    // DaggerChatComponent, are not memoized, so each get here triggers two more module calls.
    return provideEltebexApiFactory(gsonProvider.get(), eltebexOkHttpClientFactoryProvider.get());
  }

  public static EltebexCommonModule_ProvideEltebexApiFactoryFactory create(
      Provider<Gson> gsonProvider, Provider<EltebexOkHttpClientFactory> eltebexOkHttpClientFactoryProvider) {
    return new EltebexCommonModule_ProvideEltebexApiFactoryFactory(gsonProvider, eltebexOkHttpClientFactoryProvider);
  }

  public static IEltebexApiFactory provideEltebexApiFactory(Gson gson,
      EltebexOkHttpClientFactory eltebexOkHttpClientFactory) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, instead of
    // passing null on to the API repository.
    return Preconditions.checkNotNullFromProvides(EltebexCommonModule.INSTANCE.provideEltebexApiFactory(gson, eltebexOkHttpClientFactory));
  }
}
