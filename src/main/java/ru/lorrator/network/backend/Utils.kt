/*
 * Formats a Date as an ISO 8601 local timestamp with an offset such as +03:00, in the default time
 * zone.
 */
package ru.lorrator.network.backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.toIso86Format(): String {
    // Pattern letter X needs API 24 (N) or later, so older versions use ZZZZZ for the offset.
    val simpleDateFormat = if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N)
        SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ssZZZZZ", Locale.UK)
    else
        SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ssXXX", Locale.UK)

    return simpleDateFormat.format(this)
}
