package ru.eltebex.chat_sdk.data.repository.configuration.loader.configuration

import android.content.Context
import com.google.gson.Gson
import ru.eltebex.chat_sdk.data.repository._extra.DataLoader
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration

/**
 * The configurations of the clients that used the chat, kept as JSON in the SDK's preferences.
 */
class ConfigurationLoader(appContext: Context, private val gson: Gson) :
    DataLoader<Array<EltebexChatConfiguration>>(), IConfigurationLoader {

    private val prefs = appContext.getSharedPreferences("eltebex_configuration", Context.MODE_PRIVATE)

    /**
     * Configurations kept for another chat server than the one [eltebexStartFragmentsUrlsProvider]
     * gives are dropped: their tokens mean nothing there.
     */
    override fun initLegacyData(eltebexStartFragmentsUrlsProvider: Function0<String>) {
        val stored = dataNullable ?: return
        val url = eltebexStartFragmentsUrlsProvider()
        val current = stored.filter { it.urlChatServer == url }
        if (current.size != stored.size) data = current.toTypedArray().takeIf { it.isNotEmpty() }
    }

    override fun loadData(): Array<EltebexChatConfiguration>? =
        prefs.getString(KEY, null)?.let { gson.fromJson(it, Array<EltebexChatConfiguration>::class.java) }

    override fun saveData(data: Array<EltebexChatConfiguration>) {
        prefs.edit().putString(KEY, gson.toJson(data)).apply()
    }

    override fun clearData() {
        prefs.edit().remove(KEY).apply()
    }

    private companion object {
        const val KEY = "configurations"
    }
}
