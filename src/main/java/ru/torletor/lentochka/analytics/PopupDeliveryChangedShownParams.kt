/*
 * Stores the hour count under "delivery_changed_in_hours" as an Int, not a string; a null count
 * stays null.
 */
package ru.torletor.lentochka.analytics

class PopupDeliveryChangedShownParams(
    private val deliveryChangedInHours: Int?
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params["delivery_changed_in_hours"] = deliveryChangedInHours
    }
}
