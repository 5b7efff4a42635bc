/*
 * Puts the load time, which the caller has already turned into a string, under "load_time".
 */
package ru.torletor.lentochka.analytics

/**
 * Загрузка формы привязки карты
 */
class Sdk3dsFormLoadTimeEvent(private val loadTime: String) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["load_time"] = loadTime
    }
}
