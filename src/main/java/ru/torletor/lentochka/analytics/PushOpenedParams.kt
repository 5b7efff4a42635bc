/*
 * Holds the fields of an opened push and, when invoked on a caller's HashMap, writes one entry per
 * field, overwriting existing keys.
 */
package ru.torletor.lentochka.analytics

class PushOpenedParams(
    private val title: String?,
    private val campaignId: String?,
    private val image: Boolean,
    private val pushType: String?,
    private val source: String?,
    private val clientType: String?,
    private val pushPromoId: String?,
    private val pushLink: String?,
    private val sms: String?,
    private val push: String?,
    private val admin: String?,
    private val pushCouponCode: String?,
    private val pushClass: String?,
    private val buttonLink: String?,
    private val buttonName: String?
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(params: HashMap<String, Any?>) {

        // Title is the only string field passed through untouched, so it can be stored as null or
        // empty while every other string field is normalised.
        params["title"] = title
        // Missing or empty values are logged as the literal "null"
        params["campaign_id"] = if (campaignId.isNullOrEmpty()) "null" else campaignId
        // The image flag is a non-null Boolean, so it is stored as true or false rather than as a
        // string.
        params["image"] = image
        params["push_type"] = if (pushType.isNullOrEmpty()) "null" else pushType
        params["source"] = if (source.isNullOrEmpty()) "null" else source
        params["client_type"] = if (clientType.isNullOrEmpty()) "null" else clientType
        params["push_promo_id"] = if (pushPromoId.isNullOrEmpty()) "null" else pushPromoId
        params["push_link"] = if (pushLink.isNullOrEmpty()) "null" else pushLink
        // These keys keep mixed case ("SMS", "Push", "Admin", "Push_class"), so anything matching
        // on key names must use them exactly as written.
        params["SMS"] = if (sms.isNullOrEmpty()) "null" else sms
        params["Push"] = if (push.isNullOrEmpty()) "null" else push
        params["Admin"] = if (admin.isNullOrEmpty()) "null" else admin
        params["push_coupon_code"] = if (pushCouponCode.isNullOrEmpty()) "null" else pushCouponCode
        params["Push_class"] = if (pushClass.isNullOrEmpty()) "null" else pushClass
        params["button_link"] = if (buttonLink.isNullOrEmpty()) "null" else buttonLink
        params["button_name"] = if (buttonName.isNullOrEmpty()) "null" else buttonName
    }
}
