/*
 * Dagger factory for the ChatRepository. On each call, get() pulls a Context, ServerManager and
 * PreferencesApi from their providers and hands them to ChatModule's provision method. create
 * builds the factory from the three providers, and the static provideChatRepository can be called
 * without any factory.
 */
package ru.torletor.chat_gui.chat;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorrator.network.backend.ServerManager;
import ru.lorrator.prefs.PreferencesApi;
import ru.torletor.lentochka.ChatRepository;

public final class ChatModule_ProvideChatRepositoryFactory implements Factory<ChatRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<PreferencesApi> preferencesApiProvider;

  public ChatModule_ProvideChatRepositoryFactory(Provider<Context> contextProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<PreferencesApi> preferencesApiProvider) {
    this.contextProvider = contextProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public ChatRepository get() {
    // Nothing is cached here, so each get() calls ChatModule's provision again; any reuse depends
    // on the providers and the component around this factory.
    return provideChatRepository(contextProvider.get(), serverManagerProvider.get(), preferencesApiProvider.get());
  }

  public static ChatModule_ProvideChatRepositoryFactory create(Provider<Context> contextProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<PreferencesApi> preferencesApiProvider) {
    return new ChatModule_ProvideChatRepositoryFactory(contextProvider, serverManagerProvider, preferencesApiProvider);
  }

  public static ChatRepository provideChatRepository(Context context, ServerManager serverManager,
      PreferencesApi preferencesApi) {
    // Throws NullPointerException if ChatModule returns null, since this binding isn't nullable.
    return Preconditions.checkNotNullFromProvides(ChatModule.INSTANCE.provideChatRepository(context, serverManager, preferencesApi));
  }
}
