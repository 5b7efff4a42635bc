/*
 * Turns a DeliveryInterval into display titles for its delivery date and time. Date titles shift
 * startDateTimeDelivery with toLocalDate, then choose a today or tomorrow prefix or a capitalised
 * weekday through DeliveryInterval.isToday and isTomorrow. Time ranges format both interval ends
 * as HH:mm. isPlannedDeliveryTitle decides whether the two context-based titles show that date and
 * range or the unplanned-delivery text.
 */
package ru.lorrator.core.utils

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import ru.lorrator.core.R
import ru.lorrator.core.features.ExpValues
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.entity.pojo.DeliveryInterval

fun DeliveryInterval.getDeliveryDateTimeToTitle(): String {
    return getDateTimeTitle(this.Date, this.TimeTo)
}

fun DeliveryInterval.getDateTitle(): String {

    val result = StringBuilder()
    val format = SimpleDateFormat("yyyy-MM-dd")
    val startDateTimeDelivery = this.startDateTimeDelivery.toLocalDate().time
    format.applyLocalizedPattern("dd MMMM")
    when {
        DeliveryInterval.isToday(startDateTimeDelivery) -> {
            result.apply {
                append("Сегодня, ")
                append(format.format(startDateTimeDelivery))
            }
        }
        DeliveryInterval.isTomorrow(startDateTimeDelivery) -> result.apply {
            append("Завтра, ")
            append(format.format(startDateTimeDelivery))
        }
        else -> {
            format.applyLocalizedPattern("EEE, dd MMMM")
            val date = format.format(startDateTimeDelivery).let {
                // Uppercases only the first character, so the abbreviated weekday that leads the
                // title starts with a capital.
                it.substring(0, 1).uppercase(Locale.getDefault()) + it.substring(1)
            }
            result.apply {
                append(date)
            }
        }
    }

    return result.toString()
}
/**
 * The same title as getDateTitle(), read as a property.
 */
val DeliveryInterval.dateTitle: String
    /**
     * This JVM name keeps the getter from clashing with getDateTitle(), whose Java signature would
     * otherwise be the same.
     */
    @JvmName("dateTitleOf") get() = getDateTitle()

fun DeliveryInterval.getDateTimeRange(): String {
    val result = StringBuilder()
    val startDateTimeDelivery = this.startDateTimeDelivery
    // Today is judged on the shifted start. The range that follows formats the unshifted times,
    // because getTimeRange defaults to toLocalTime = false.
    val isToday = DeliveryInterval.isToday(startDateTimeDelivery.toLocalDate().time)
    result.apply {
        if (isToday) {
            append("Сегодня, ")
            append(getTimeRange())
        } else {
            append(getDateWithTimeRange())
        }
    }

    return result.toString()
}

fun DeliveryInterval.getDateWithTimeRange(): String {
    val format = SimpleDateFormat("yyyy-MM-dd")
    val startDateTimeDelivery = this.startDateTimeDelivery.toLocalDate().time
    format.applyPattern("dd MMMM")
    return format.format(startDateTimeDelivery).plus(
        ", ${getTimeRange()}"
    )
}

fun DeliveryInterval.getTimeRange(toLocalTime: Boolean = false): String {
    val format = SimpleDateFormat("HH:mm")
    val startTime = this.startDateTimeDelivery.let {
        // With toLocalTime, each end is moved by toLocalDate before formatting. For example, 08:00
        // becomes 11:00 when the default zone is three hours ahead of the interval calendar's
        // zone.
        if (toLocalTime) it.toLocalDate().time else it.time
    }
    val finishTime = this.endDateTimeDelivery.let {
        if (toLocalTime) it.toLocalDate().time else it.time
    }
    return format.format(startTime).plus(" - ").plus(
        format.format(finishTime)
    )
}
/** Returns string like
Planned delivery today: "Сегодня, 11:00 - 16:00"
Unplanned delivery: the your_order_delivery_time text followed by the time difference text
Planned delivery another day: "20 мая, 11:00 - 16:00"
**/
fun DeliveryInterval.deliveryTitleWithDateTime(context: Context) = if (this.isPlannedDeliveryTitle()) {
    this.getDateTimeRange()
} else {
    context.getString(R.string.your_order_delivery_time) + context.timeDifferenceText(startDateTimeDelivery)
}

fun DeliveryInterval.deliveryTitleWithTime(context: Context) = if (this.isPlannedDeliveryTitle()) {
    this.getTimeRange()
} else {
    context.timeDifferenceText(startDateTimeDelivery)
}

fun DeliveryInterval.isPlannedDeliveryTitle(): Boolean {
    val currentTime = Calendar.getInstance().time.time
    // Counts whole hours, truncated: a start 1 hour 59 minutes ahead gives 1, so it is not planned
    // on time alone, and a past start gives a negative delta.
    val timeDelta =
        TimeUnit.MILLISECONDS.toHours(this.startDateTimeDelivery.time.time - currentTime)
    val isTwoHoursAfter = timeDelta >= 2
    // Any one of the three conditions is enough: the start is at least two hours ahead, the
    // interval has the PLANNED type, or the interval experiment is set to TEST.
    return isTwoHoursAfter || this.intervalType == DeliveryInterval.IntervalType.PLANNED
            || FeatureProvider.expIntervalDelivery.value == ExpValues.TEST
}
