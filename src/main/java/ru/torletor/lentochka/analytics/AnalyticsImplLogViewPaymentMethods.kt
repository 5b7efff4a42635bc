/*
 * Writes the source, null included, under the "source" key of the map handed to invoke.
 */
package ru.torletor.lentochka.analytics

import java.util.HashMap

class AnalyticsImplLogViewPaymentMethods(
    val source: String?
) : Function1<HashMap<String, Any?>, Unit> {
    override operator fun invoke(params: HashMap<String, Any?>) {
        params["source"] = source
    }
}
