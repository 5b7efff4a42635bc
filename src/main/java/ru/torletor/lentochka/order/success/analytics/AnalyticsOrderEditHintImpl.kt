/*
 * Reports interactions with the order-edit hint to Analytics. Each method logs one fixed event
 * name and adds a single parameter inside the logEvent builder lambda.
 */
package ru.torletor.lentochka.order.success.analytics

import ru.torletor.lentochka.order.success.ui.analytics.AnalyticsOrderEditHint
import ru.lorrator.core.analytics.Analytics

class AnalyticsOrderEditHintImpl(private val analytics: Analytics) :
    AnalyticsOrderEditHint {
    override fun sendEditButtonClickEvent() {
        analytics.logEvent("edit_order_pressed") {
            put("source", "typ_editing_info")
        }
    }

    override fun sendCloseHintEvent() {
        analytics.logEvent("cancel_typ_editing_info") {
            put("source", "typ")
        }
    }

    /**
     * Logs view_typ on every call, whether the flag is true or false. The flag goes in as
     * editing_available.
     */
    override fun sendHintVisibilityOnOpeningScreenEvent(visibility: Boolean) {
        analytics.logEvent("view_typ") {
            put("editing_available", visibility)
        }
    }

    companion object
}
