/*
 * Calendar extensions: day, month and year properties whose setters throw IllegalStateException
 * through check when out of range, an in-place time zone shift, and the current month name.
 */
package ru.lorrator.core.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

var Calendar.day: Int
    get() = get(Calendar.DAY_OF_MONTH)
    set(value) {
        check(value in 1..31) { "Day must be in range from 1 to 31" }
        set(Calendar.DAY_OF_MONTH, value)
    }

var Calendar.month: Int
    get() = get(Calendar.MONTH)
    set(value) {
        check(value in 0..11) { "Month must be in range from 0 to 11" }
        set(Calendar.MONTH, value)
    }

var Calendar.year: Int
    get() = get(Calendar.YEAR)
    set(value) {
        check(value > 0) { "Year must be positive number" }
        set(Calendar.YEAR, value)
    }

fun Calendar.toLocalDate(): Calendar {
    // Adds, in place, the whole-hour gap between the default zone's raw offset and this
    // calendar's. For example, with the default zone at UTC+3 and the calendar in UTC, 3 - 0 = 3
    // hours are added.
    add(
        Calendar.HOUR,
        ((Calendar.getInstance().timeZone.rawOffset / (1000 * 60 * 60)) - (timeZone.rawOffset / (1000 * 60 * 60)))
    )
    return this
}

fun getCurrentMonthName(): String {
    return SimpleDateFormat("LLLL", Locale.getDefault()).format(Calendar.getInstance().time)
}
