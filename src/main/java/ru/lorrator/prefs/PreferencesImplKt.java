/*
 * Opens the app's shared preferences under one fixed file name, so every caller of getPrefs reads
 * and writes the same store; mode 0 is Context.MODE_PRIVATE.
 */
package ru.lorrator.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesImplKt {
    private static final String PREF_FILE_NAME = "zenvano_prefs";

    public static final SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_FILE_NAME, 0);
    }
}
