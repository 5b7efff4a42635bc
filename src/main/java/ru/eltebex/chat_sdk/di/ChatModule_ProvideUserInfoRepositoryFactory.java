/*
 * Combines a configuration loader and a token loader into an IUserInfoRepository by resolving both
 * providers and passing them to ChatModule.INSTANCE.provideUserInfoRepository. The two loaders
 * have the same types that the configuration-loader and token-loader factories in this package
 * build from an Android Context. When those factories are used, the repository therefore depends
 * on that Context and on Gson.
 */
package ru.eltebex.chat_sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.eltebex.chat_sdk.data.repository.configuration.IUserInfoRepository;
import ru.eltebex.chat_sdk.data.repository.configuration.loader.configuration.IConfigurationLoader;
import ru.eltebex.chat_sdk.data.repository.configuration.loader.token.ITokenLoader;

public final class ChatModule_ProvideUserInfoRepositoryFactory implements Factory<IUserInfoRepository> {
  private final Provider<IConfigurationLoader> configurationLoaderProvider;

  private final Provider<ITokenLoader> tokenLoaderProvider;

  public ChatModule_ProvideUserInfoRepositoryFactory(
      Provider<IConfigurationLoader> configurationLoaderProvider,
      Provider<ITokenLoader> tokenLoaderProvider) {
    this.configurationLoaderProvider = configurationLoaderProvider;
    this.tokenLoaderProvider = tokenLoaderProvider;
  }

  @Override
  public IUserInfoRepository get() {
    // The configuration loader is resolved before the token loader, as in the static method's
    // parameters.
    return provideUserInfoRepository(configurationLoaderProvider.get(), tokenLoaderProvider.get());
  }

  public static ChatModule_ProvideUserInfoRepositoryFactory create(
      Provider<IConfigurationLoader> configurationLoaderProvider,
      Provider<ITokenLoader> tokenLoaderProvider) {
    return new ChatModule_ProvideUserInfoRepositoryFactory(configurationLoaderProvider, tokenLoaderProvider);
  }

  public static IUserInfoRepository provideUserInfoRepository(
      IConfigurationLoader configurationLoader, ITokenLoader tokenLoader) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ChatModule.INSTANCE.provideUserInfoRepository(configurationLoader, tokenLoader));
  }
}
