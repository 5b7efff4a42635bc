/*
 * Builds an IConfigurationLoader from an Android Context and Gson through
 * ChatModule.INSTANCE.provideConfigurationLoader, resolving both providers on every get(). The
 * loader is one of the two inputs that ChatModule_ProvideUserInfoRepositoryFactory takes.
 */
package ru.eltebex.chat_sdk.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.eltebex.chat_sdk.data.repository.configuration.loader.configuration.IConfigurationLoader;

public final class ChatModule_ProvideConfigurationLoaderFactory implements Factory<IConfigurationLoader> {
  private final Provider<Context> appContextProvider;

  private final Provider<Gson> gsonProvider;

  public ChatModule_ProvideConfigurationLoaderFactory(Provider<Context> appContextProvider,
      Provider<Gson> gsonProvider) {
    this.appContextProvider = appContextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public IConfigurationLoader get() {
    // Context is resolved before Gson, matching the parameter order of provideConfigurationLoader.
    return provideConfigurationLoader(appContextProvider.get(), gsonProvider.get());
  }

  public static ChatModule_ProvideConfigurationLoaderFactory create(
      Provider<Context> appContextProvider, Provider<Gson> gsonProvider) {
    return new ChatModule_ProvideConfigurationLoaderFactory(appContextProvider, gsonProvider);
  }

  public static IConfigurationLoader provideConfigurationLoader(Context appContext, Gson gson) {
    // A null loader from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ChatModule.INSTANCE.provideConfigurationLoader(appContext, gson));
  }
}
