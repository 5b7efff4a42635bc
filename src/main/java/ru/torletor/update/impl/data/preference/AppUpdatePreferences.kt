/*
 * Keeps app-update state in private SharedPreferences named after this class: the last download
 * id, whether the first update is still pending, and an updated flag. Every write uses apply(), so
 * values are saved asynchronously.
 */
package ru.torletor.update.impl.data.preference

import android.content.Context
import android.content.SharedPreferences

class AppUpdatePreferences(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(AppUpdatePreferences::class.simpleName, Context.MODE_PRIVATE)

    private val keyId = "key_last_id_download"
    private val keyFirstUpdate = "key_first_update"
    private val keyIsUpdate = "key_is_update"

    fun getLastDownloadId(): Long {
        // Returns 0 when no download id has been stored.
        return preferences.getLong(keyId, 0)
    }

    fun setKeyLastDownload(id: Long) {
        preferences.edit().putLong(keyId, id).apply()
    }

    fun isFirstUpdate(): Boolean {
        // Stays true until notFirstUpdate has been called once.
        return preferences.getBoolean(keyFirstUpdate, true)
    }

    fun notFirstUpdate() {
        preferences.edit().putBoolean(keyFirstUpdate, false).apply()
    }

    fun setUpdated(updated: Boolean) {
        preferences.edit().putBoolean(keyIsUpdate, updated).apply()
    }

    fun isUpdated(): Boolean {
        // Reads false until setUpdated stores a value.
        return preferences.getBoolean(keyIsUpdate, false)
    }
}
