package ru.torletor.lentochka.analytics

/**
 * Появление ошибки при нажатии на кнопку "Перейти к оформлению" во всплывающем окне внутри корзины
 */
class ShoppingCartErrorEvent(
    private val errorMessage: String
) : (HashMap<String, Any?>) -> Unit {

    /**
     * The message is logged as given, even when empty.
     */
    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["error_message"] = errorMessage
    }
}
