/*
 * Picks the title and icon for an order's status, with the newStatusDesign feature flag choosing
 * between state-driven and code-based mappings. It also maps payment type ids to analytics labels
 * and to the amount to charge. With the flag on, statusIcon maps state.uiState through
 * newStatusIcon and falls back to pickupIcon when there is no uiState or the mapping yields null.
 * With the flag off, oldStatusIcon maps the numeric status code.
 */
package ru.lorrator.core.utils

import ru.lorrator.core.R
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.entity.pojo.Order
import ru.lorrator.entity.pojo.Order.StatusCodeItem
import ru.lorrator.entity.pojo.UIStatusCode

/**
 * Under the new design, a missing state or state title falls back to the text derived from the
 * status code.
 */
fun Order.statusTitle(): String? {
    return if (FeatureProvider.newStatusDesign.value.isEnabled) {
        state?.title ?: getOrderStatusText()
    } else getOrderStatusText()
}

/**
 * An accepted order that is being updated gets the edit icon, and any code not listed gets the
 * generic unknown icon.
 */
fun Order.oldStatusIcon() = when (getOrderStatusCode()) {
    StatusCodeItem.CANCELED.code,
    StatusCodeItem.FAILURE.code,
    -> R.drawable.ic_icon_order_status_canceled
    StatusCodeItem.ACCEPTED.code -> {
        if (isOrderUpdating) R.drawable.ic_edit_order else R.drawable.ic_icon_order_status_accepted
    }
    StatusCodeItem.WAITING.code,
    StatusCodeItem.WAITING_CLIENT.code,
    -> R.drawable.ic_icon_order_status_waiting
    StatusCodeItem.PRELIMINARY.code -> R.drawable.ic_icon_order_status_accepted
    StatusCodeItem.BUILD.code -> R.drawable.ic_icon_order_status_build
    StatusCodeItem.DELIVERING.code -> R.drawable.ic_icon_order_status_delivering
    StatusCodeItem.DELIVERED.code -> R.drawable.ic_icon_order_status_delivered
    else -> R.drawable.ic_icon_order_status_unknown
}

/**
 * UNKNOWN maps to null, which makes statusIcon fall through to pickupIcon.
 */
fun UIStatusCode.newStatusIcon(): Int? = when (this) {
    UIStatusCode.ACCEPTED_PLANNED,
    UIStatusCode.ACCEPTED_EXPRESS,
    -> statusAccepted()
    UIStatusCode.BUILD -> statusBuild()
    UIStatusCode.DELIVERING -> statusDelivering()
    UIStatusCode.DELIVERED -> statusDelivered()
    UIStatusCode.EDITING -> statusEditing()
    UIStatusCode.CANCELLED,
    UIStatusCode.PAYMENT_FAILURE,
    -> statusCanceled()
    UIStatusCode.UNKNOWN -> statusUnknown()
    UIStatusCode.DELAY -> statusDelay()
    UIStatusCode.REPEAT -> statusRepeat()
}

fun statusAccepted() = R.drawable.ic_status_accepted
fun statusBuild() = R.drawable.ic_status_build
fun statusDelivering() = R.drawable.ic_status_delivering
fun statusDelivered() = R.drawable.ic_status_delivered
fun statusEditing() = R.drawable.ic_status_editing
fun statusCanceled() = R.drawable.ic_status_cancelled
fun statusUnknown(): Nothing? = null
fun statusDelay() = R.drawable.ic_status_delay
fun statusRepeat() = R.drawable.ic_status_repeat

/**
 * Unlike oldStatusIcon, this mapping gives WAITING and DELIVERING the accepted icon, and
 * WAITING_CLIENT and PRELIMINARY reach the unknown icon.
 */
fun Order.pickupIcon() = when (getOrderStatusCode()) {
    StatusCodeItem.CANCELED.code,
    StatusCodeItem.FAILURE.code,
    -> statusCanceled()
    StatusCodeItem.WAITING.code -> statusAccepted()
    StatusCodeItem.ACCEPTED.code -> {
        if (isOrderUpdating) statusEditing() else statusAccepted()
    }
    StatusCodeItem.BUILD.code -> statusBuild()
    StatusCodeItem.DELIVERING.code -> statusAccepted()
    StatusCodeItem.DELIVERED.code -> statusDelivered()
    else -> R.drawable.ic_icon_order_status_unknown
}

fun Order.statusIcon() =
    if (FeatureProvider.newStatusDesign.value.isEnabled) {
        state?.uiState?.let { it.newStatusIcon() } ?: pickupIcon()
    } else oldStatusIcon()

fun Order.deliveryDateTimeToTitle(): String {
    return getDateTimeTitle(deliveryDate, deliveryTimeTo)
}

fun Order.paymentMethodForAnalytics(): String {
    // The id is compared as a string, so an id outside the five listed becomes a label that
    // carries the raw code.
    return when (paymentTypeId.toString()) {
        "1" -> "uponReceipt"
        "2" -> "byCard"
        "302" -> "recurrent"
        "210" -> "Google Pay"
        "402" -> "Google Pay Recurrent"
        else -> "Тип оплаты (код): $paymentTypeId"
    }
}

/**
 * Only "210", the code labelled Google Pay above, charges totalCost; any other value, null
 * included, returns testAmount.
 */
fun Order.getCostForGooglePay(paymentType: String?) =
    if (paymentType == "210") {
        totalCost
    } else {
        testAmount
    }
