/*
 * Sets "last_screen" to the last screen renamed by AnalyticsImpl.screenRenamer, leaving the map
 * untouched when no last screen is given.
 */
package ru.torletor.lentochka.analytics

import java.util.HashMap

class AnalyticsImplLogViewPreviousOrdersEvent(
    val lastScreen: String?
) : Function1<HashMap<String, Any?>, Unit> {
    override operator fun invoke(params: HashMap<String, Any?>) {
        lastScreen?.let {
            params["last_screen"] = AnalyticsImpl.screenRenamer(it)
        }
    }
}
