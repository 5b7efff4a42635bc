/*
 * Returns all preference keys from the toggle store, or null when FeatureProvider.preferenceToggle
 * is null.
 */
package ru.lorrator.core.features

internal object PreferenceKeys : () -> Map<String, *>? {
    override fun invoke(): Map<String, *>? {
        return FeatureProvider.preferenceToggle?.getAllPreferenceKeys()
    }
}
