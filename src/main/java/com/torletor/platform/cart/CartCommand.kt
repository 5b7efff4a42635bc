/*
 * Cart navigation commands: a cannot-delete-goods notice and opening goods to order.
 */
package com.torletor.platform.cart

import com.torletor.platform.navigation.Command

sealed class CartCommand : Command {

    object ShowCanNotDeleteGoods : CartCommand()

    object OpenGoodsToOrder : CartCommand()
}
