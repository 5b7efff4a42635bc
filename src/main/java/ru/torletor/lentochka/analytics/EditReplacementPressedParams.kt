/*
 * Adds the given order id under the "order_id" key of an analytics parameter map when invoked.
 */
package ru.torletor.lentochka.analytics

import java.util.HashMap

class EditReplacementPressedParams(private val orderId: String) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(params: HashMap<String, Any?>) {
        params["order_id"] = orderId
    }
}
