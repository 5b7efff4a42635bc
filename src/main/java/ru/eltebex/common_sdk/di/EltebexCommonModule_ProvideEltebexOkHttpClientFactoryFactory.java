/*
 * Produces an EltebexOkHttpClientFactory from the app Context through the common module's
 * provideEltebexOkHttpClientFactory. Nothing is cached: each get fetches the Context and calls the
 * module again. If the module returns null, the static provide method throws a
 * NullPointerException.
 */
package ru.eltebex.common_sdk.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.eltebex.common_sdk.api.EltebexOkHttpClientFactory;

@SuppressWarnings("unchecked")
public final class EltebexCommonModule_ProvideEltebexOkHttpClientFactoryFactory implements Factory<EltebexOkHttpClientFactory> {
  private final Provider<Context> appContextProvider;

  public EltebexCommonModule_ProvideEltebexOkHttpClientFactoryFactory(
      Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public EltebexOkHttpClientFactory get() {
    // In DaggerChatComponent this runs once for the socket API and once for the API factory.
    return provideEltebexOkHttpClientFactory(appContextProvider.get());
  }

  public static EltebexCommonModule_ProvideEltebexOkHttpClientFactoryFactory create(
      Provider<Context> appContextProvider) {
    return new EltebexCommonModule_ProvideEltebexOkHttpClientFactoryFactory(appContextProvider);
  }

  public static EltebexOkHttpClientFactory provideEltebexOkHttpClientFactory(Context appContext) {
    return Preconditions.checkNotNullFromProvides(EltebexCommonModule.INSTANCE.provideEltebexOkHttpClientFactory(appContext));
  }
}
