package ru.torletor.lentochka.analytics

/**
 * Нажатие на кнопку выбора категорий для списания на следующий месяц
 */
class SelectLoyaltyCategoriesPressedNextMonthEvent(private val source: String) : (HashMap<String, Any>) -> Unit {

    /**
     * Same payload as the current-month event; only the event class differs.
     */
    override fun invoke(logEvent: HashMap<String, Any>) {
        logEvent["source"] = source
    }
}
