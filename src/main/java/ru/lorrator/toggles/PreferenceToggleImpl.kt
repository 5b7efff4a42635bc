/*
 * Keeps string toggle values in a private preference file, readable one key at a time or all at
 * once.
 */
package ru.lorrator.toggles

import android.content.Context
import android.content.SharedPreferences

class PreferenceToggleImpl(context: Context) : PreferenceToggleApi {

    private var preferences: SharedPreferences = context.getSharedPreferences(
        "toggle_prefs",
        Context.MODE_PRIVATE
    )

    override fun getAllPreferenceKeys(): Map<String, Any?> {
        // Returns every stored entry, whatever its type.
        return preferences.all ?: emptyMap()
    }

    override fun getToggleValue(toggleKey: String): String {
        // A missing key yields an empty string.
        return preferences.getString(toggleKey, "") ?: ""
    }

    override fun setToggleValue(toggleKey: String, value: String) {
        preferences
            .edit()
            ?.putString(toggleKey, value)
            ?.apply()
    }
}
