package ru.torletor.lentochka.analytics

/**
 * Нажатие на кнопку во всплывающем окне “доставим через” один из вариантов выбора времени или самовывоз
 */
class SubmitShippingTimeEvent(
    private val shipmentMethod: String,
    private val hoursToDelivery: String,
    private val deliveryPrice: String,
    private val source: String
) : (HashMap<String, Any>) -> Unit {

    /**
     * Hours and price arrive as strings and are logged as given, so they reach analytics as text,
     * not numbers.
     */
    override fun invoke(logEvent: HashMap<String, Any>) {
        logEvent["shipment_method"] = shipmentMethod
        logEvent["hours_to_delivery"] = hoursToDelivery
        logEvent["delivery_price"] = deliveryPrice
        logEvent["source"] = source
    }
}
