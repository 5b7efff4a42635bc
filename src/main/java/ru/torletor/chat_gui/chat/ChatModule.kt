/*
 * Builds a new ChatRepository from the given context, server manager and preferences on every
 * call, with no caching, so each caller receives its own instance.
 */
package ru.torletor.chat_gui.chat

import android.content.Context
import ru.torletor.lentochka.ChatRepository
import ru.lorrator.network.backend.ServerManager
import ru.lorrator.prefs.PreferencesApi

object ChatModule {

    fun provideChatRepository(
        context: Context,
        serverManager: ServerManager,
        preferencesApi: PreferencesApi
    ): ChatRepository {
        return ChatRepository(context, serverManager, preferencesApi)
    }
}
