/*
 * Supplies a MessageResponseConverter that needs no inputs, so one shared factory object serves
 * every caller. Each get() simply calls ChatModule.INSTANCE.provideMessageResponseConverter.
 */
package ru.eltebex.chat_sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.eltebex.chat_sdk.data.repository.api.loader.MessageResponseConverter;

public final class ChatModule_ProvideMessageResponseConverterFactory implements Factory<MessageResponseConverter> {
  @Override
  public MessageResponseConverter get() {
    return provideMessageResponseConverter();
  }

  public static ChatModule_ProvideMessageResponseConverterFactory create() {
    // Returns the same factory every time. The holder class is loaded, and its instance built,
    // only on first use, and the JVM's class initialisation keeps that step thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static MessageResponseConverter provideMessageResponseConverter() {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ChatModule.INSTANCE.provideMessageResponseConverter());
  }

  public static final class InstanceHolder {
    private static final ChatModule_ProvideMessageResponseConverterFactory INSTANCE = new ChatModule_ProvideMessageResponseConverterFactory();

    private InstanceHolder() {
    }
  }
}
