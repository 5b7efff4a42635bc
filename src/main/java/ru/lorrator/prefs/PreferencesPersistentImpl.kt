/*
 * Keeps values in a separate private SharedPreferences file, persistent_pref_settings, opened once
 * in the init block. It counts camera permission requests, hands out a device id created on first
 * use and kept afterwards, and remembers whether the order edit hint should show.
 */
package ru.lorrator.prefs

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

class PreferencesPersistentImpl(context: Context) : PreferencesPersistentApi {
    private val PREFS_FILENAME = "persistent_pref_settings"
    private val CAMERA_PERMISSION_REQUEST_COUNTER_KEY = "CAMERA_PERMISSION_REQUEST_COUNTER"
    override fun getCameraPermissionRequestCounter(): Int {
        return preferences.getInt(
            CAMERA_PERMISSION_REQUEST_COUNTER_KEY, 0
        )
    }

    /**
     * Reads the saved count and writes it back plus one, so a counter starting at 0 becomes 1
     * after the first call.
     */
    override fun incrementAndSaveCameraPermissionRequestCounter() {
        val preferencesEditor = preferences.edit()
        preferencesEditor.putInt(
            CAMERA_PERMISSION_REQUEST_COUNTER_KEY,
            getCameraPermissionRequestCounter() + 1
        )
        preferencesEditor.apply()
    }

    /**
     * Assigned in init; PREFS_FILENAME is declared above the init block, so it is already set when
     * init reads it.
     */
    private val preferences: SharedPreferences

    override fun getDeviceId(): String {

        val prefs = preferences
        var id: String? = prefs.getString(PREF_ID, null)
        if (id == null) {
            // Prefixes a random UUID with A-, giving a 38-character id that stays the same on
            // later calls while the file keeps it.
            id = "A-" + UUID.randomUUID()
            prefs.edit().putString(PREF_ID, id).apply()
        }
        return id
    }

    /**
     * Defaults to true, so the hint is visible until it is explicitly hidden.
     */
    override fun isVisibleOrderEditHint(): Boolean {
        return preferences.getBoolean(
            ORDER_EDIT_HINT_VISIBILITY_KEY,
            true
        )
    }

    override fun setVisibilityOrderEditHint(value: Boolean) {
        val preferencesEditor = preferences.edit()
        preferencesEditor.putBoolean(
            ORDER_EDIT_HINT_VISIBILITY_KEY,
            value
        )
        preferencesEditor.apply()

    }

    companion object {
        private const val PREF_ID = "device_id"
        private const val ORDER_EDIT_HINT_VISIBILITY_KEY = "order_edit_hint_visibility"
    }

    /**
     * Opens the persistent SharedPreferences file
     *
     * @param context Context used to obtain SharedPreferences
     */
    init {
        preferences = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE)
    }
}
