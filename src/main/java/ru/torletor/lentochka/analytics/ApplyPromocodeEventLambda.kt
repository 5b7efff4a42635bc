package ru.torletor.lentochka.analytics

class ApplyPromocodeEventLambda(
    val code: String?,
    val status: String?,
    val discountPercentage: String?,
    val baseTotalCost: Double?,
    val discount: Double?,
    val economy: Double?,
    val finalPrice: Double?,
    val deliveryPrice: Double?,
    val couponSource: String?,
    val description: String?,
    val errorMsg: String?,
    val couponType: String?
) : (HashMap<String, Any?>) -> Unit {

    /**
     * The promocode price is logged only when both discount and economy are known.
     * Example: discount 50.0 and economy 20.0 log 70.0.
     */
    override fun invoke(logEvent: HashMap<String, Any?>): Unit = with(logEvent) {
        put("coupon_code", code)
        put("status", status)
        put("discount_percentage", discountPercentage)
        put("cart_price_without_discount", baseTotalCost)
        // Without both discount and economy the promocode price is not logged
        if (discount != null && economy != null) {
            put("cart_promocode_price", discount + economy)
        }
        put("cart_final_price", finalPrice)
        put("delivery_price", deliveryPrice)
        put("coupon_source", couponSource)
        // A null or empty description or error leaves its key out entirely.
        if (description?.isNotEmpty() == true) {
            put("coupon_description", description)
        }
        if (errorMsg?.isNotEmpty() == true) {
            put("error_type", errorMsg)
        }
        put("coupon_type", couponType)
    }
}
