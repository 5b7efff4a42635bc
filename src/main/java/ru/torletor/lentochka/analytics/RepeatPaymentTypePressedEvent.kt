package ru.torletor.lentochka.analytics

/**
 * Нажатие на “Сохранить” при смене метода оплаты
 */
class RepeatPaymentTypePressedEvent(private val old: String, private val new: String) : (HashMap<String, Any>) -> Unit {

    /**
     * Logs both values, so the switch from the old type to the new one is visible.
     */
    override fun invoke(logEvent: HashMap<String, Any>) {
        logEvent["old_type"] = old
        logEvent["new_type"] = new
    }
}
