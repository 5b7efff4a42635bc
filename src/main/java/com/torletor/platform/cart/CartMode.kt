/*
 * Cart screen modes: the plain cart, or editing an order with an update type.
 */
package com.torletor.platform.cart

sealed interface CartMode {

    object Cart : CartMode

    data class EditOrder(val orderId: String, val updateType: UpdateType) : CartMode {

        enum class UpdateType {
            FULL, AFTER_CART_LOOKUP, NONE
        }
    }
}
