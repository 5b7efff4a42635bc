package ru.torletor.lentochka.order.success.ui.state

/**
 * Holds no state itself, only the nested OrderEditHint. Its defaults mean the hint starts hidden
 * with no button progress.
 */
class OrderSuccessState {

    /**
     * Состояние подсказки редактирования заказа
     *
     * @param hintVisibility видимость
     * @param progressHintButton прогресс на кнопке подсказки
     * @param errorMessage сообщение ошибок
     */
    data class OrderEditHint (
        val hintVisibility: Boolean = false,
        val progressHintButton: Boolean = false,
        val errorMessage: String = ""
    )
}
