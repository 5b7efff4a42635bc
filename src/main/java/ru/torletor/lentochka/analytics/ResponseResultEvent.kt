/*
 * Writes a method name and its result into a log event map, replacing any earlier values under
 * those keys.
 */
package ru.torletor.lentochka.analytics

class ResponseResultEvent(private val methodName: String, private val result: String) : (HashMap<String, Any>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any>) {

        logEvent["method_name"] = methodName
        logEvent["result"] = result
    }
}
