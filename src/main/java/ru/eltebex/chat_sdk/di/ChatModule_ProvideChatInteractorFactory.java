/*
 * Each get() resolves four providers in a fixed order: configuration, user info repository, API
 * repository and cached messages interactor. It passes the values to
 * ChatModule.INSTANCE.provideChatInteractor, and the static form of that call takes values a
 * caller already has. When the API repository and interactor providers are the sibling factories
 * in this package, one get() here also runs their get() calls. Through them it pulls in the socket
 * API, the converters and the messages repository.
 */
package ru.eltebex.chat_sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.eltebex.chat_sdk.data.repository.api.IApiRepository;
import ru.eltebex.chat_sdk.data.repository.configuration.IUserInfoRepository;
import ru.eltebex.chat_sdk.domain.ICachedMessagesInteractor;
import ru.eltebex.chat_sdk.domain.IEltebexChat;
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration;

/**
 * Supplies IEltebexChat by combining the configuration, user info, the API repository and the
 * cached messages interactor.
 */
public final class ChatModule_ProvideChatInteractorFactory implements Factory<IEltebexChat> {
  private final Provider<EltebexChatConfiguration> configurationProvider;

  private final Provider<IUserInfoRepository> userInfoRepositoryProvider;

  private final Provider<IApiRepository> apiRepositoryProvider;

  /**
   * Resolved only inside get(), so a failure while building the cached messages interactor appears
   * when the chat is requested, not when this factory is created.
   */
  private final Provider<ICachedMessagesInteractor> cachedMessagesInteractorProvider;

  public ChatModule_ProvideChatInteractorFactory(
      Provider<EltebexChatConfiguration> configurationProvider,
      Provider<IUserInfoRepository> userInfoRepositoryProvider,
      Provider<IApiRepository> apiRepositoryProvider,
      Provider<ICachedMessagesInteractor> cachedMessagesInteractorProvider) {
    this.configurationProvider = configurationProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.cachedMessagesInteractorProvider = cachedMessagesInteractorProvider;
  }

  @Override
  public IEltebexChat get() {
    // No value is kept between calls. Each call asks the module for an IEltebexChat unless the
    // providers or the module return shared objects.
    return provideChatInteractor(configurationProvider.get(), userInfoRepositoryProvider.get(), apiRepositoryProvider.get(), cachedMessagesInteractorProvider.get());
  }

  public static ChatModule_ProvideChatInteractorFactory create(
      Provider<EltebexChatConfiguration> configurationProvider,
      Provider<IUserInfoRepository> userInfoRepositoryProvider,
      Provider<IApiRepository> apiRepositoryProvider,
      Provider<ICachedMessagesInteractor> cachedMessagesInteractorProvider) {
    return new ChatModule_ProvideChatInteractorFactory(configurationProvider, userInfoRepositoryProvider, apiRepositoryProvider, cachedMessagesInteractorProvider);
  }

  public static IEltebexChat provideChatInteractor(EltebexChatConfiguration configuration,
      IUserInfoRepository userInfoRepository, IApiRepository apiRepository,
      ICachedMessagesInteractor cachedMessagesInteractor) {
    // Throws NullPointerException if the module returns null for the chat.
    return Preconditions.checkNotNullFromProvides(ChatModule.INSTANCE.provideChatInteractor(configuration, userInfoRepository, apiRepository, cachedMessagesInteractor));
  }
}
