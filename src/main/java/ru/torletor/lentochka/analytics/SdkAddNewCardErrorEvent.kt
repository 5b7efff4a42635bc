/*
 * Writes an error's source and message into a log event map, and adds its description only when
 * there is one.
 */
package ru.torletor.lentochka.analytics

/**
 * Ошибка при добавлении карты
 */
class SdkAddNewCardErrorEvent(private val errorSource: String, private val errorMessage: String, private val errorDescription: String) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["error_source"] = errorSource
        logEvent["error_message"] = errorMessage
        // An empty description leaves the key out of the map instead of storing an empty string.
        if (errorDescription.isNotEmpty()) logEvent["error_description"] = errorDescription
    }
}
