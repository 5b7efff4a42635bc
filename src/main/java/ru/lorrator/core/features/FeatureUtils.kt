/*
 * Turns raw nullable string settings into typed values, treating null and empty alike as unset and
 * returning a fallback then. The methods are stateless and independent of each other.
 */
package ru.lorrator.core.features

class FeatureUtils {

    fun getBooleanValue(value: String?, defaultValue: Boolean): Boolean {
        // Any non-empty text other than "true", ignoring case, gives false rather than the
        // default, so "yes" yields false.
        if (value.isNullOrEmpty()) return defaultValue
        return value.toBoolean()
    }

    fun getLoyaltyExternalAuthLink(preferenceToggleFacade: String?): String {
        if (preferenceToggleFacade.isNullOrEmpty()) return "https://app.example/GSnD"
        return preferenceToggleFacade
    }

    fun getLoyaltyMoreExternalLink(preferenceToggleFacade: String?): String {
        if (preferenceToggleFacade.isNullOrEmpty()) return "https://app.example/joSm"
        return preferenceToggleFacade
    }

    fun getStringValue(preferenceToggleFacade: String?): String {
        if (preferenceToggleFacade.isNullOrEmpty()) return ""
        return preferenceToggleFacade
    }

    fun getExperimentsWithValue(value: String?): List<String> {
        if (value.isNullOrEmpty()) return emptyList()
        // Entries are not trimmed, so "a, b" gives "a" and " b".
        return value.split(",")
    }
}
