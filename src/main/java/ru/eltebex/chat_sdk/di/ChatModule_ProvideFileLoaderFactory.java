/*
 * Builds an IFileLoader from an Android Context through ChatModule.INSTANCE.provideFileLoader.
 * Each get() resolves the Context provider and calls the module again.
 */
package ru.eltebex.chat_sdk.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.eltebex.chat_sdk.data.repository.api.loader.file.IFileLoader;

public final class ChatModule_ProvideFileLoaderFactory implements Factory<IFileLoader> {
  private final Provider<Context> appContextProvider;

  public ChatModule_ProvideFileLoaderFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public IFileLoader get() {
    return provideFileLoader(appContextProvider.get());
  }

  public static ChatModule_ProvideFileLoaderFactory create(Provider<Context> appContextProvider) {
    return new ChatModule_ProvideFileLoaderFactory(appContextProvider);
  }

  public static IFileLoader provideFileLoader(Context appContext) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ChatModule.INSTANCE.provideFileLoader(appContext));
  }
}
