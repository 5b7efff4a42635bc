/*
 * Builds an ICachedMessagesInteractor from the chat configuration, the messages repository and the
 * user info repository. It resolves each provider and passes the values to
 * ChatModule.INSTANCE.provideCachedMessagesInteractor. Each get() repeats the whole lookup and
 * module call. The static provideCachedMessagesInteractor skips the providers for callers that
 * already hold the three values.
 */
package ru.eltebex.chat_sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.eltebex.chat_sdk.data.repository.configuration.IUserInfoRepository;
import ru.eltebex.chat_sdk.data.repository.messages.IEltebexMessagesRepository;
import ru.eltebex.chat_sdk.domain.ICachedMessagesInteractor;
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration;

public final class ChatModule_ProvideCachedMessagesInteractorFactory implements Factory<ICachedMessagesInteractor> {
  private final Provider<EltebexChatConfiguration> configurationProvider;

  /**
   * The messages repository may itself come from ChatModule_ProvideMessagesRepositoryFactory, so
   * resolving this provider can in turn resolve that factory's five inputs.
   */
  private final Provider<IEltebexMessagesRepository> messagesRepositoryProvider;

  private final Provider<IUserInfoRepository> userInfoRepositoryProvider;

  public ChatModule_ProvideCachedMessagesInteractorFactory(
      Provider<EltebexChatConfiguration> configurationProvider,
      Provider<IEltebexMessagesRepository> messagesRepositoryProvider,
      Provider<IUserInfoRepository> userInfoRepositoryProvider) {
    this.configurationProvider = configurationProvider;
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
  }

  @Override
  public ICachedMessagesInteractor get() {
    // Order of resolution is configuration, then messages repository, then user info repository,
    // matching the static method's parameters.
    return provideCachedMessagesInteractor(configurationProvider.get(), messagesRepositoryProvider.get(), userInfoRepositoryProvider.get());
  }

  public static ChatModule_ProvideCachedMessagesInteractorFactory create(
      Provider<EltebexChatConfiguration> configurationProvider,
      Provider<IEltebexMessagesRepository> messagesRepositoryProvider,
      Provider<IUserInfoRepository> userInfoRepositoryProvider) {
    return new ChatModule_ProvideCachedMessagesInteractorFactory(configurationProvider, messagesRepositoryProvider, userInfoRepositoryProvider);
  }

  public static ICachedMessagesInteractor provideCachedMessagesInteractor(
      EltebexChatConfiguration configuration, IEltebexMessagesRepository messagesRepository,
      IUserInfoRepository userInfoRepository) {
    // A null result from the module fails here with NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(ChatModule.INSTANCE.provideCachedMessagesInteractor(configuration, messagesRepository, userInfoRepository));
  }
}
