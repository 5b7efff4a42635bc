/*
 * Adds the user's answer to the geo popup under the "answer" key of an analytics parameter map.
 */
package ru.torletor.lentochka.analytics

import java.util.HashMap

class GeoPopupPressedParams(private val answer: String) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(params: HashMap<String, Any?>) {
        params["answer"] = answer
    }
}
