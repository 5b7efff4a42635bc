package ru.torletor.lentochka.order.success.ui.state

import ru.lorrator.entity.pojo.CartList

/**
 * Класс навигации
 */
sealed interface OrderSuccessNavigate {

    /**
     * Переход к редактированию заказа с данными корзины
     */
    data class Edit(val cartList: CartList): OrderSuccessNavigate
}
