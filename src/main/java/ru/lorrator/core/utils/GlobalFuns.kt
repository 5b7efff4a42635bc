package ru.lorrator.core.utils

import android.os.Build
import android.text.Html
import android.text.Spanned

fun fromHtml(htmlMessage: String): Spanned {
    // The flags overload needs API 24. Older versions fall back to the one-argument form.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(htmlMessage, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(htmlMessage)
    }
}

/**
 * The value under key, or an empty string when the map or the key is missing.
 */
fun getOrEmpty(map: Map<String, String>?, key: String): String = map?.get(key) ?: ""
