/*
 * Logs a coupon copy action with its copy source and title, plus details of the push notification
 * and client it came from.
 */
package ru.torletor.lentochka.analytics

class CouponCopyEvent(
    private val sourceCopy: String?,
    private val title: String?,
    private val pushType: String?,
    private val source: String?,
    private val clientType: String?,
    private val pushPromoId: String?,
    private val pushCouponCode: String?
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["source_copy"] = sourceCopy
        logEvent["title"] = title
        // For the push and client fields, null and empty strings both become the literal "null",
        // so each of these keys always holds a non-empty string; "source_copy" and "title" are
        // stored as given.
        logEvent["push_type"] = if (pushType.isNullOrEmpty()) "null" else pushType
        logEvent["source"] = if (source.isNullOrEmpty()) "null" else source
        logEvent["client_type"] = if (clientType.isNullOrEmpty()) "null" else clientType
        logEvent["push_promo_id"] = if (pushPromoId.isNullOrEmpty()) "null" else pushPromoId
        logEvent["push_coupon_code"] = if (pushCouponCode.isNullOrEmpty()) "null" else pushCouponCode
    }
}
