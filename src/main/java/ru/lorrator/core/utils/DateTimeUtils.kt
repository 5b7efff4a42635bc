/*
 * Date helpers built on SimpleDateFormat in the default locale. They parse strings into Calendars,
 * format Calendars back, and measure absolute distances to now or to another Calendar in a chosen
 * TimeUnit.
 */
package ru.lorrator.core.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.time.Duration.Companion.milliseconds
import timber.log.Timber

fun getDateTimeTitle(
    date: String,
    time: String
): String {
    val result = StringBuilder()
    result.apply {
        try {
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // Parsing and then reformatting with the same pattern normalises the input. A
            // ParseException is logged and yields an empty title.
            val parse = formatter.parse("$date $time")
            append(formatter.format(parse ?: ""))
        } catch (e: ParseException) {
            Timber.e(e)
            return ""
        }
    }
    return result.toString()
}

fun monthAndYear(date: Calendar): String {
    return try {
        // Gives the standalone month name followed by the year, with the first letter capitalised;
        // any failure gives an empty string.
        java.text.SimpleDateFormat("LLLL, yyyy", Locale.getDefault()).format(date.time)
            .capitalize(Locale.getDefault())
    } catch (e: Exception) {
        ""
    }
}

fun Calendar.differenceToCurrentTime(timeUnit: TimeUnit) : Long {
    return differenceToTime(timeUnit, Calendar.getInstance())
}

fun Calendar.differenceToTime(timeUnit: TimeUnit, calendar: Calendar): Long {
    // toLocalDate mutates its receiver, so a copy is shifted and the caller's calendar stays as it is.
    val difference = abs(calendar.timeInMillis - (this.clone() as Calendar).toLocalDate().timeInMillis).milliseconds
    // Each whole-unit conversion truncates: calendars 90 minutes apart give 1 for HOURS and 5400
    // for SECONDS.
    return when (timeUnit) {
        TimeUnit.DAYS -> difference.inWholeDays
        TimeUnit.HOURS -> difference.inWholeHours
        TimeUnit.MICROSECONDS -> difference.inWholeMicroseconds
        TimeUnit.MILLISECONDS -> difference.inWholeMilliseconds
        TimeUnit.MINUTES -> difference.inWholeMinutes
        TimeUnit.SECONDS -> difference.inWholeSeconds
        TimeUnit.NANOSECONDS -> difference.inWholeNanoseconds
    }
}

fun String.toCalender(pattern: String = "yyyy-MM-dd HH:mm:ss"): Calendar {
    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    // SimpleDateFormat.parse throws ParseException when the text does not match the pattern. The
    // resulting Calendar uses the default time zone.
    val date = simpleDateFormat.parse(this)
    return Calendar.getInstance().apply {
        time = date
    }
}

fun Calendar.toPatternedString(pattern: String = "yyyy-MM-dd HH:mm:ss") : String{
    return SimpleDateFormat(pattern, Locale.getDefault()).format(time)
}

/**
 * Absolute millisecond distance between this epoch timestamp and now, the same for past and future
 * timestamps.
 */
fun Long.differentBetweenCurrentTime(): Long = abs(System.currentTimeMillis() - this)
