package ru.torletor.lentochka.analytics

import java.util.HashMap

/**
 * Adds the given source under the "source" key of an analytics parameter map when invoked.
 */
class LoyaltyFaqShownParams(private val source: String) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(params: HashMap<String, Any?>) {
        params["source"] = source
    }
}
