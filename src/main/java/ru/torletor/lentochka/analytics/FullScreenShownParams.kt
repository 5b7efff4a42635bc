/*
 * Writes a shown full-screen view's id, title and whether it can be cancelled into an analytics
 * parameter map.
 */
package ru.torletor.lentochka.analytics

import java.util.HashMap

class FullScreenShownParams(private val id: String,
                            private val title: String,
                            private val isCancellable: Boolean) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(params: HashMap<String, Any?>) {
        params["id"] = id
        params["title"] = title
        // Stored as a Boolean, not as text, unlike the two string keys above.
        params["is_cancellable"] = isCancellable
    }
}
