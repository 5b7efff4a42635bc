/*
 * Exposes both preference interfaces through one object by delegating each interface to the
 * implementation passed in.
 */
package ru.lorrator.prefs

class PreferencesComposite(
    preferencesApi: PreferencesApi,
    preferencesPersistentApi: PreferencesPersistentApi,
) : PreferencesApi by preferencesApi, PreferencesPersistentApi by preferencesPersistentApi
