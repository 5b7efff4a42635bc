/*
 * Formats durations and strings for display. Elapsed time becomes localized hour and minute
 * plurals, countdowns in seconds become days or hh:mm:ss, strings are split into groups of four,
 * and 12-character phone numbers get brackets and dashes.
 */
package ru.lorrator.core.utils

import android.content.Context
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

import ru.lorrator.core.R

/**
 * The difference is in milliseconds: 5,400,000 gives 90 minutes, so one hour plus 30 minutes, and
 * 3,600,000 leaves the minutes part empty. A difference of 60 seconds or less returns the "now"
 * string.
 */
fun Context.timeDifferenceText(difference: Long): String {
    val seconds = difference / 1000L
    val minutes = seconds / 60L
    val inHours = (minutes / 60L).toInt()

    val strHour = if (inHours > 0) {
        resources.getQuantityString(R.plurals.hours_plural, inHours, inHours)
    } else {
        ""
    }
    val strMinutes =
        if (minutes > 0 && minutes % 60 != 0L) {
            val minutesValue = (minutes - inHours * 60).toInt()
            resources.getQuantityString(R.plurals.minutes_plural, minutesValue, minutesValue)
        } else {
            ""
        }
    return if (seconds > 60) {
        getString(R.string.in_time_hour_min, strHour, strMinutes)
    } else {
        getString(R.string.now)
    }
}

fun Context.timeDifferenceText(
    date: Calendar, isUTC: Boolean = false
): String {
    val currentTime = Calendar.getInstance()
    // With isUTC set, the date first goes through toLocalDate, and abs gives past and future dates
    // the same text.
    val anotherTimeLocal = if (isUTC) date.toLocalDate() else date
    val difference: Long = abs(currentTime.timeInMillis - anotherTimeLocal.timeInMillis)
    return timeDifferenceText(difference)
}

/**
 * The value is in seconds: a day or more returns only the day plural, otherwise 3725 gives
 * 01:02:05.
 */
fun formatTimeout(context: Context, value: Long): String {
    val days = (value / 86400).toInt()
    if (days >= 1) return context.resources.getQuantityString(R.plurals.days_plurals, days, days)
    val hour = value / 3600
    val minute = value / 60 - 60 * hour
    val second = value % 60
    return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second)
}

/**
 * A space follows every chunk of four, so "12345678" becomes "1234 5678 " with a trailing space.
 */
fun String.addSpaces() = StringBuilder().apply {
    this@addSpaces.chunked(4).forEach { append("$it ") }
}.toString()

fun getMaskedUserPhone(userPhone: String): String {
    val builder = StringBuilder()
    // Strings of any other length are returned unchanged, while "+71234567890" becomes "+7 (123)
    // 456-78-90".
    if (userPhone.length != 12) return userPhone
    userPhone.forEachIndexed { i, _ ->
        builder.append(userPhone[i])
        when (i) {
            1 -> builder.append(" (")
            4 -> builder.append(") ")
            7 -> builder.append("-")
            9 -> builder.append("-")
        }
    }
    return builder.toString()
}
