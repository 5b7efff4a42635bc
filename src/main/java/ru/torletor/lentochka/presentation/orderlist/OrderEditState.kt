/*
 * Sealed states for order editing; only the created-cart case carries data, a nullable CartList.
 */
package ru.torletor.lentochka.presentation.orderlist

import ru.lorrator.entity.pojo.CartList

sealed class OrderEditState {

    object CartNotEmpty : OrderEditState()

    data class CartFromOrderCreated(
        val cartList: CartList?
    ) : OrderEditState()
}
