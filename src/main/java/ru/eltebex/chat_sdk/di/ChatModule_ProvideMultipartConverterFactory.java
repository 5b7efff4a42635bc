/*
 * Supplies an IMultipartConverter that needs no inputs. A single shared factory object, created on
 * first use of create(), sends each get() to ChatModule.INSTANCE.provideMultipartConverter.
 */
package ru.eltebex.chat_sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.eltebex.chat_sdk.data.repository.api.loader.multipart.IMultipartConverter;

public final class ChatModule_ProvideMultipartConverterFactory implements Factory<IMultipartConverter> {
  @Override
  public IMultipartConverter get() {
    return provideMultipartConverter();
  }

  public static ChatModule_ProvideMultipartConverterFactory create() {
    // Always returns the same holder instance, so repeated create() calls allocate nothing.
    return InstanceHolder.INSTANCE;
  }

  public static IMultipartConverter provideMultipartConverter() {
    // Null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ChatModule.INSTANCE.provideMultipartConverter());
  }

  public static final class InstanceHolder {
    private static final ChatModule_ProvideMultipartConverterFactory INSTANCE = new ChatModule_ProvideMultipartConverterFactory();

    private InstanceHolder() {
    }
  }
}
