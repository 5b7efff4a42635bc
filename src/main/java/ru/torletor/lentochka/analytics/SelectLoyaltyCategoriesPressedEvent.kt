package ru.torletor.lentochka.analytics

/**
 * Нажатие на кнопку выбора категорий для списания на заданный месяц
 */
class SelectLoyaltyCategoriesPressedEvent(private val source: String) : (HashMap<String, Any>) -> Unit {

    /**
     * Current-month variant; the next-month event logs the same single key.
     */
    override fun invoke(logEvent: HashMap<String, Any>) {
        logEvent["source"] = source
    }
}
