package ru.lorrator.core.features

class FeatureUtils {

    fun getBooleanValue(value: String?, defaultValue: Boolean): Boolean {
        if (value.isNullOrEmpty()) return defaultValue
        // Only "true" in any letter case gives true; other text such as "1" gives false, not the
        // default.
        return value.toBoolean()
    }

    fun getLoyaltyExternalAuthLink(value: String?): String {
        if (value.isNullOrEmpty()) return "https://app.example/GSnD"
        return value
    }

    fun getLoyaltyMoreExternalLink(value: String?): String {
        if (value.isNullOrEmpty()) return "https://app.example/joSm"
        return value
    }

    fun getStringValue(value: String?): String {
        if (value.isNullOrEmpty()) return ""
        return value
    }

    fun getExperimentsWithValue(value: String?): List<String> {
        if (value.isNullOrEmpty()) return emptyList()
        // Parts are not trimmed, so "a, b" gives "a" and " b".
        return value.split(",")
    }
}
