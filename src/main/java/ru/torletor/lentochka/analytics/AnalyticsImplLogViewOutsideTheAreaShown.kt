/*
 * Puts the address, possibly null, under the "address" key of the given parameter map when
 * invoked.
 */
package ru.torletor.lentochka.analytics

import java.util.HashMap

class AnalyticsImplLogViewOutsideTheAreaShown(
    val address: String?
) : Function1<HashMap<String, Any?>, Unit> {
    override operator fun invoke(params: HashMap<String, Any?>) {
        params["address"] = address
    }
}
