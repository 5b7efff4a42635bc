/*
 * Holds the fields of a notification button press and, when invoked on a caller's HashMap, writes
 * each one under a fixed key, overwriting any entry already there.
 */
package ru.torletor.lentochka.analytics

class NotificationButtonPressedParams(
    private val buttonLink: String?,
    private val buttonName: String?,
    private val title: String?,
    private val pushType: String?,
    private val source: String?,
    private val clientType: String?,
    private val pushPromoId: String?,
    private val pushCouponCode: String?
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(params: HashMap<String, Any?>) {
        // Link, name and title go in as given, so they can be null or empty, while the push fields
        // below are normalised.
        params["button_link"] = buttonLink
        params["button_name"] = buttonName
        params["title"] = title
        // Missing or empty values are logged as the literal "null"
        params["push_type"] = if (pushType.isNullOrEmpty()) "null" else pushType
        params["source"] = if (source.isNullOrEmpty()) "null" else source
        params["client_type"] = if (clientType.isNullOrEmpty()) "null" else clientType
        params["push_promo_id"] = if (pushPromoId.isNullOrEmpty()) "null" else pushPromoId
        params["push_coupon_code"] = if (pushCouponCode.isNullOrEmpty()) "null" else pushCouponCode
    }
}
