/*
 * Adds where the edit action came from and the order id under the "source" and "order_id" keys of
 * an analytics parameter map.
 */
package ru.torletor.lentochka.analytics

import java.util.HashMap

class EditOrderPressedParams(private val source: String,
                             private val orderId: String) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(params: HashMap<String, Any?>) {
        params["source"] = source
        params["order_id"] = orderId
    }
}
