/*
 * Reads, writes and clears one legacy token string under a single key in a private preferences
 * file. Writes use apply, so the in-memory preferences change at once and reach disk in the
 * background.
 */
package ru.eltebex.chat_sdk.data.repository.configuration.loader.token

import android.content.Context
import ru.eltebex.chat_sdk.data.repository._extra.DataLoader

/**
 * The single client token kept before tokens were kept per configuration.
 */
class TokenLoader(appContext: Context) : DataLoader<String>(), ITokenLoader {

    private val prefs = appContext.getSharedPreferences("eltebex_token", Context.MODE_PRIVATE)

    override fun loadData(): String? = prefs.getString(KEY, null)

    override fun saveData(data: String) {
        prefs.edit().putString(KEY, data).apply()
    }

    override fun clearData() {
        prefs.edit().remove(KEY).apply()
    }

    private companion object {
        const val KEY = "token"
    }
}
