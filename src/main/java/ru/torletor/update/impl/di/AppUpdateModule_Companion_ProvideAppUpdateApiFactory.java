/*
 * Dagger's factory for the update API. On each get it pulls Retrofit from its provider and passes
 * it to the companion's provider method, with no caching. The static method also lets other code
 * call that provider directly when it already holds a Retrofit.
 */
package ru.torletor.update.impl.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.torletor.update.impl.data.api.AppUpdateApi;

/**
 * Takes no module instance: the provider lives on AppUpdateModule's companion object.
 */
public final class AppUpdateModule_Companion_ProvideAppUpdateApiFactory implements Factory<AppUpdateApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AppUpdateModule_Companion_ProvideAppUpdateApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppUpdateApi get() {
    return provideAppUpdateApi(retrofitProvider.get());
  }

  public static AppUpdateModule_Companion_ProvideAppUpdateApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppUpdateModule_Companion_ProvideAppUpdateApiFactory(retrofitProvider);
  }

  public static AppUpdateApi provideAppUpdateApi(Retrofit retrofit) {
    // Throws if the provider method returns null.
    return Preconditions.checkNotNullFromProvides(AppUpdateModule.Companion.provideAppUpdateApi(retrofit));
  }
}
