/*
 * Opens shared preferences encrypted with a master key in the AES-256-GCM scheme.
 */
package ru.lorrator.prefs

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

internal fun initializeEncryptedSharedPreferences(context: Context): SharedPreferences {
    val mainKey = MasterKey.Builder(context)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
    // Keys use deterministic AES-256-SIV so entries can still be looked up by name, and values use
    // AES-256-GCM.
    return EncryptedSharedPreferences.create(
        context, "lentochka_prefs", mainKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
}
