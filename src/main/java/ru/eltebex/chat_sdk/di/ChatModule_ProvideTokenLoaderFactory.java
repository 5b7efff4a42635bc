/*
 * Builds an ITokenLoader from an Android Context through ChatModule.INSTANCE.provideTokenLoader,
 * resolving the Context provider on each get(). The loader is one of the two inputs of
 * ChatModule_ProvideUserInfoRepositoryFactory.
 */
package ru.eltebex.chat_sdk.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.eltebex.chat_sdk.data.repository.configuration.loader.token.ITokenLoader;

public final class ChatModule_ProvideTokenLoaderFactory implements Factory<ITokenLoader> {
  private final Provider<Context> appContextProvider;

  public ChatModule_ProvideTokenLoaderFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ITokenLoader get() {
    return provideTokenLoader(appContextProvider.get());
  }

  public static ChatModule_ProvideTokenLoaderFactory create(Provider<Context> appContextProvider) {
    return new ChatModule_ProvideTokenLoaderFactory(appContextProvider);
  }

  public static ITokenLoader provideTokenLoader(Context appContext) {
    // A null loader from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(ChatModule.INSTANCE.provideTokenLoader(appContext));
  }
}
