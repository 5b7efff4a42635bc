/*
 * Writes a failed purchase's payment method and error type into an analytics parameter map, plus
 * an optional error message.
 */
package ru.torletor.lentochka.analytics

import android.text.TextUtils

import java.util.HashMap

class ErrorPurchaseParams(
    private val paymentMethod: String,
    private val errorType: String,
    private val errorMessage: String?
) : Function1<HashMap<String, Any?>, Unit> {

    override fun invoke(params: HashMap<String, Any?>) {
        params["payment_method"] = paymentMethod
        params["error_type"] = errorType
        // error_message is written only when the message is neither null nor empty, so that key
        // can be absent from the map.
        errorMessage?.takeIf { !TextUtils.isEmpty(it) }?.let { params["error_message"] = it }
    }
}
