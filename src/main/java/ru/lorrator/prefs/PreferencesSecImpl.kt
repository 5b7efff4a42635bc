/*
 * Reads and writes a developer access flag in the SharedPreferences it is given, and clears every
 * other key from it.
 */
package ru.lorrator.prefs

import android.content.SharedPreferences
import timber.log.Timber

class PreferencesSecImpl(private val encryptedPrefs: SharedPreferences) : PreferencesSecApi {
    private val KEY_DEVELOPER_ACCESS = "KEY_DEVELOPER_ACCESS"

    override fun getIsDeveloperAccessGranted(): Boolean {
        return encryptedPrefs.getBoolean(KEY_DEVELOPER_ACCESS, false)
    }

    override fun setItDeveloperAccessGranted(developerAccessGranted: Boolean) {
        encryptedPrefs.edit().putBoolean(KEY_DEVELOPER_ACCESS, developerAccessGranted).apply()
    }

    /**
     * Очищает сохранненые данные из EncryptedSharedPreferences, кроме статуса доступа разработчика
     */
    override fun clear() {
        try {
            val preferencesEditor = encryptedPrefs.edit()
            // Iterates over all stored entries and queues removals on a single editor applied
            // once, so the developer access flag survives the clear.
            for ((key) in encryptedPrefs.all) {
                if (key != KEY_DEVELOPER_ACCESS) {
                    preferencesEditor.remove(key)
                }
            }
            preferencesEditor.apply()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
