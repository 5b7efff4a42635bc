/*
 * Collects five inputs: an EltebexCustom wrapper of a messages repository, the Android Context,
 * Gson, a file loader and the chat configuration. It passes them all to
 * ChatModule.INSTANCE.provideMessagesRepository on every get(). This factory never looks inside
 * the wrapper. It only resolves the providers in parameter order and rejects a null result.
 */
package ru.eltebex.chat_sdk.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.eltebex.chat_sdk.data.repository.api.loader.file.IFileLoader;
import ru.eltebex.chat_sdk.data.repository.messages.IEltebexMessagesRepository;
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration;
import ru.eltebex.common_sdk.di.EltebexCustom;

/**
 * Supplies IEltebexMessagesRepository. The EltebexCustom wrapper goes to ChatModule together with
 * the other inputs, and the module decides what to return.
 */
public final class ChatModule_ProvideMessagesRepositoryFactory implements Factory<IEltebexMessagesRepository> {
  /**
   * Only the wrapper travels through this factory; unwrapping it, and anything done with an empty
   * one, happens in ChatModule.
   */
  private final Provider<EltebexCustom<IEltebexMessagesRepository>> customMessagesRepositoryProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * File loader input, of the same type that ChatModule_ProvideFileLoaderFactory builds from a
   * Context.
   */
  private final Provider<IFileLoader> fileLoaderProvider;

  private final Provider<EltebexChatConfiguration> chatConfigurationProvider;

  public ChatModule_ProvideMessagesRepositoryFactory(
      Provider<EltebexCustom<IEltebexMessagesRepository>> customMessagesRepositoryProvider,
      Provider<Context> appContextProvider, Provider<Gson> gsonProvider,
      Provider<IFileLoader> fileLoaderProvider,
      Provider<EltebexChatConfiguration> chatConfigurationProvider) {
    this.customMessagesRepositoryProvider = customMessagesRepositoryProvider;
    this.appContextProvider = appContextProvider;
    this.gsonProvider = gsonProvider;
    this.fileLoaderProvider = fileLoaderProvider;
    this.chatConfigurationProvider = chatConfigurationProvider;
  }

  @Override
  public IEltebexMessagesRepository get() {
    // All five providers are resolved before the module runs, even when the module ends up using
    // the custom repository, so each get() pays for building every input.
    return provideMessagesRepository(customMessagesRepositoryProvider.get(), appContextProvider.get(), gsonProvider.get(), fileLoaderProvider.get(), chatConfigurationProvider.get());
  }

  public static ChatModule_ProvideMessagesRepositoryFactory create(
      Provider<EltebexCustom<IEltebexMessagesRepository>> customMessagesRepositoryProvider,
      Provider<Context> appContextProvider, Provider<Gson> gsonProvider,
      Provider<IFileLoader> fileLoaderProvider,
      Provider<EltebexChatConfiguration> chatConfigurationProvider) {
    return new ChatModule_ProvideMessagesRepositoryFactory(customMessagesRepositoryProvider, appContextProvider, gsonProvider, fileLoaderProvider, chatConfigurationProvider);
  }

  public static IEltebexMessagesRepository provideMessagesRepository(
      EltebexCustom<IEltebexMessagesRepository> customMessagesRepository, Context appContext,
      Gson gson, IFileLoader fileLoader, EltebexChatConfiguration chatConfiguration) {
    // A null repository from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(ChatModule.INSTANCE.provideMessagesRepository(customMessagesRepository, appContext, gson, fileLoader, chatConfiguration));
  }
}
