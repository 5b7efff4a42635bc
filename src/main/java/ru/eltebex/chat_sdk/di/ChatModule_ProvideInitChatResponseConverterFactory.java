/*
 * Builds an InitChatResponseConverter on top of a MessageResponseConverter. It resolves that
 * provider on each get() and passes the value to
 * ChatModule.INSTANCE.provideInitChatResponseConverter. The message converter can come from
 * ChatModule_ProvideMessageResponseConverterFactory, which needs no inputs.
 */
package ru.eltebex.chat_sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.eltebex.chat_sdk.data.repository.api.loader.InitChatResponseConverter;
import ru.eltebex.chat_sdk.data.repository.api.loader.MessageResponseConverter;

public final class ChatModule_ProvideInitChatResponseConverterFactory implements Factory<InitChatResponseConverter> {
  /**
   * Sole dependency of this factory. Its value goes to the module method unchanged.
   */
  private final Provider<MessageResponseConverter> messageResponseConverterProvider;

  public ChatModule_ProvideInitChatResponseConverterFactory(
      Provider<MessageResponseConverter> messageResponseConverterProvider) {
    this.messageResponseConverterProvider = messageResponseConverterProvider;
  }

  @Override
  public InitChatResponseConverter get() {
    return provideInitChatResponseConverter(messageResponseConverterProvider.get());
  }

  public static ChatModule_ProvideInitChatResponseConverterFactory create(
      Provider<MessageResponseConverter> messageResponseConverterProvider) {
    return new ChatModule_ProvideInitChatResponseConverterFactory(messageResponseConverterProvider);
  }

  public static InitChatResponseConverter provideInitChatResponseConverter(
      MessageResponseConverter messageResponseConverter) {
    // Null from the module is rejected here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(ChatModule.INSTANCE.provideInitChatResponseConverter(messageResponseConverter));
  }
}
