package ru.torletor.lentochka.analytics

/**
 * Нажатие на кнопку "Подтвердить" во всплывающем окне замены товара на полке
 */
class SubmitReplacementMethodEvent(private val replacement: String, private val source: String) : (HashMap<String, Any>) -> Unit {

    /**
     * Logs the confirmed replacement option together with its source.
     */
    override fun invoke(logEvent: HashMap<String, Any>) {
        logEvent["replacement"] = replacement
        logEvent["source"] = source
    }
}
