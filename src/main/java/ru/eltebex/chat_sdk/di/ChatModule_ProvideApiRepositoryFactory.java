/*
 * Builds an IApiRepository by taking one value from each of six providers (socket API, multipart
 * converter, init-chat and message response converters, API factory and Gson) and passing them to
 * ChatModule.INSTANCE.provideApiRepository. The providers are stored once, at construction. Every
 * get() resolves all six again and calls the module method again, so whether callers share one
 * repository depends on the providers and on how this factory is wired. The static create() builds
 * the factory. The static provideApiRepository goes straight to the module with values the caller
 * already has.
 */
package ru.eltebex.chat_sdk.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.eltebex.chat_sdk.data.repository.api.IApiRepository;
import ru.eltebex.chat_sdk.data.repository.api.loader.InitChatResponseConverter;
import ru.eltebex.chat_sdk.data.repository.api.loader.MessageResponseConverter;
import ru.eltebex.chat_sdk.data.repository.api.loader.multipart.IMultipartConverter;
import ru.eltebex.chat_sdk.data.repository.api.loader.socket.SocketApi;
import ru.eltebex.common_sdk.api.IEltebexApiFactory;

/**
 * Implements Dagger's Factory, so an injector asks this object for an IApiRepository through get()
 * rather than calling ChatModule itself.
 */
public final class ChatModule_ProvideApiRepositoryFactory implements Factory<IApiRepository> {
  private final Provider<SocketApi> socketApiProvider;

  private final Provider<IMultipartConverter> multipartConverterProvider;

  private final Provider<InitChatResponseConverter> initChatResponseConverterProvider;

  private final Provider<MessageResponseConverter> messageResponseConverterProvider;

  private final Provider<IEltebexApiFactory> apiFactoryProvider;

  private final Provider<Gson> gsonProvider;

  public ChatModule_ProvideApiRepositoryFactory(Provider<SocketApi> socketApiProvider,
      Provider<IMultipartConverter> multipartConverterProvider,
      Provider<InitChatResponseConverter> initChatResponseConverterProvider,
      Provider<MessageResponseConverter> messageResponseConverterProvider,
      Provider<IEltebexApiFactory> apiFactoryProvider, Provider<Gson> gsonProvider) {
    this.socketApiProvider = socketApiProvider;
    this.multipartConverterProvider = multipartConverterProvider;
    this.initChatResponseConverterProvider = initChatResponseConverterProvider;
    this.messageResponseConverterProvider = messageResponseConverterProvider;
    this.apiFactoryProvider = apiFactoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public IApiRepository get() {
    // Providers are resolved left to right, in the same order as the parameters of
    // provideApiRepository. If any provider throws, the module method is never reached.
    return provideApiRepository(socketApiProvider.get(), multipartConverterProvider.get(), initChatResponseConverterProvider.get(), messageResponseConverterProvider.get(), apiFactoryProvider.get(), gsonProvider.get());
  }

  public static ChatModule_ProvideApiRepositoryFactory create(
      Provider<SocketApi> socketApiProvider, Provider<IMultipartConverter> multipartConverterProvider,
      Provider<InitChatResponseConverter> initChatResponseConverterProvider,
      Provider<MessageResponseConverter> messageResponseConverterProvider,
      Provider<IEltebexApiFactory> apiFactoryProvider, Provider<Gson> gsonProvider) {
    // Each call wraps the given providers in a new factory and caches nothing, so two calls give
    // two independent factories.
    return new ChatModule_ProvideApiRepositoryFactory(socketApiProvider, multipartConverterProvider, initChatResponseConverterProvider, messageResponseConverterProvider, apiFactoryProvider, gsonProvider);
  }

  public static IApiRepository provideApiRepository(SocketApi socketApi,
      IMultipartConverter multipartConverter,
      InitChatResponseConverter initChatResponseConverter,
      MessageResponseConverter messageResponseConverter, IEltebexApiFactory apiFactory,
      Gson gson) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null repository never reaches a caller. ChatModule is reached through its INSTANCE field, so
    // no module object has to be passed in.
    return Preconditions.checkNotNullFromProvides(ChatModule.INSTANCE.provideApiRepository(socketApi, multipartConverter, initChatResponseConverter, messageResponseConverter, apiFactory, gson));
  }
}
