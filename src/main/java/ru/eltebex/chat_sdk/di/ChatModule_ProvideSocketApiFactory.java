/*
 * Each get() resolves Gson first and then the OkHttp client factory, and passes both to
 * ChatModule.INSTANCE.provideSocketApi. A new SocketApi is therefore requested on every call
 * unless the module or the surrounding wiring shares one. SocketApi is one of the six inputs that
 * ChatModule_ProvideApiRepositoryFactory takes.
 */
package ru.eltebex.chat_sdk.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.eltebex.chat_sdk.data.repository.api.loader.socket.SocketApi;
import ru.eltebex.common_sdk.api.EltebexOkHttpClientFactory;

/**
 * Supplies SocketApi from Gson and EltebexOkHttpClientFactory.
 */
public final class ChatModule_ProvideSocketApiFactory implements Factory<SocketApi> {
  private final Provider<Gson> gsonProvider;

  private final Provider<EltebexOkHttpClientFactory> eltebexOkHttpClientFactoryProvider;

  public ChatModule_ProvideSocketApiFactory(Provider<Gson> gsonProvider,
      Provider<EltebexOkHttpClientFactory> eltebexOkHttpClientFactoryProvider) {
    this.gsonProvider = gsonProvider;
    this.eltebexOkHttpClientFactoryProvider = eltebexOkHttpClientFactoryProvider;
  }

  @Override
  public SocketApi get() {
    return provideSocketApi(gsonProvider.get(), eltebexOkHttpClientFactoryProvider.get());
  }

  public static ChatModule_ProvideSocketApiFactory create(Provider<Gson> gsonProvider,
      Provider<EltebexOkHttpClientFactory> eltebexOkHttpClientFactoryProvider) {
    // Wraps the two providers in a new factory on each call.
    return new ChatModule_ProvideSocketApiFactory(gsonProvider, eltebexOkHttpClientFactoryProvider);
  }

  public static SocketApi provideSocketApi(Gson gson,
      EltebexOkHttpClientFactory eltebexOkHttpClientFactory) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ChatModule.INSTANCE.provideSocketApi(gson, eltebexOkHttpClientFactory));
  }
}
