/*
 * Process-wide key-value store backed by one private SharedPreferences file. init must run first:
 * until then every getter returns its type's zero value, ignoring the default, and every setter
 * does nothing. Setters write asynchronously through apply. clear wipes everything except six
 * preserved keys.
 */
package ru.lorrator.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

@SuppressLint("StaticFieldLeak")
object SettingsManager {

    private var preferences: SharedPreferences? = null

    /**
     * Calling init again only swaps the handle. The file name is fixed, so the same stored data
     * stays visible.
     */
    fun init(context: Context) {
        preferences = context.getSharedPreferences("zenvano_prefs", Context.MODE_PRIVATE)
    }

    fun clear() {
        // The six keys below survive. Every other key is removed with its own editor and apply
        // call.
        preferences?.all?.entries?.forEach { entry ->
            if (entry.key != "last_push_initialized_time" &&
                entry.key != "first_order" &&
                entry.key != "launch_number" &&
                entry.key != "install_date" &&
                entry.key != "keywords" &&
                entry.key != "marketing_partner_key"
            ) {
                preferences?.edit()?.remove(entry.key)?.apply()
            }
        }
    }

    fun getString(key: String?, defaultValue: String?): String {
        // Returns an empty string before init, or when the key is missing and defaultValue is
        // null.
        return preferences?.getString(key, defaultValue) ?: ""
    }

    fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
        // Before init this yields false even when defaultValue is true.
        return preferences?.getBoolean(key, defaultValue) ?: false
    }

    fun getLong(key: String?, defaultValue: Long): Long {
        return preferences?.getLong(key, defaultValue) ?: 0L
    }

    fun setBoolean(key: String?, value: Boolean) {
        preferences?.let {
            val editor = it.edit()
            editor.putBoolean(key, value)
            editor.apply()
        }
    }

    fun setInt(key: String?, value: Int) {
        preferences?.let {
            val editor = it.edit()
            editor.putInt(key, value)
            editor.apply()
        }
    }

    fun setLong(key: String?, value: Long) {
        preferences?.let {
            val editor = it.edit()
            editor.putLong(key, value)
            editor.apply()
        }
    }

    fun setString(key: String?, value: String?) {
        preferences?.let {
            val editor = it.edit()
            editor.putString(key, value)
            editor.apply()
        }
    }

    fun getInt(key: String?, defaultValue: Int) =
        preferences?.getInt(key, defaultValue) ?: 0

    @JvmStatic
    fun getInstance(): SettingsManager = this
}
