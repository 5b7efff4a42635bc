/*
 * Tries the goods-to-order navigation at most once while the cart is in edit-order mode. It does
 * nothing outside EditOrder, or once the repository flag is already set.
 */
package com.torletor.platform.cart.middleware

import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.OnesAddedToCartRepository

class ShouldShowGoodsToOrderChecker(
    private val onesAddedToCartRepository: OnesAddedToCartRepository,
    private val cartModeRepository: CartModeRepository,
) {
    fun check(tryNavigateToGoodsToOrder: () -> Boolean) {
        when {
            cartModeRepository.selected.value !is CartMode.EditOrder -> {
                return
            }
            onesAddedToCartRepository.isAddedInEditOrderMode -> {
                return
            }
            else -> {
                // The flag is set only when the callback reports success, so a failed attempt is
                // tried again on the next check.
                if (tryNavigateToGoodsToOrder()) {
                    onesAddedToCartRepository.isAddedInEditOrderMode = true
                }
            }
        }
    }
}
