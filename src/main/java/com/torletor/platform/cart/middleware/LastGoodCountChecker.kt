/*
 * Decides whether a goods count may drop to zero. In cart mode it always may. While editing an
 * order, it may only if some cached cart item keeps a nonzero count, given the locally zeroed
 * goods plus the current one.
 */
package com.torletor.platform.cart.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository

class LastGoodCountChecker(
    private val cartCache: CartCache,
    private val cartModeRepository: CartModeRepository

) {
    fun checkIfCanDelete(
        localGoodsList: Map<String, ShortLocalGoods>,
        currentZeroCountGoodsId: String
    ): Boolean {
        return when (cartModeRepository.selected.value) {
            CartMode.Cart -> true
            is CartMode.EditOrder -> checkForEditOrderMode(localGoodsList, currentZeroCountGoodsId)
        }

    }

    private fun checkForEditOrderMode(
        localGoodsList: Map<String, ShortLocalGoods>,
        currentZeroCountGoodsId: String
    ): Boolean {
        // With no cached cart there is nothing to check, so deletion is allowed.
        val cartGoods = cartCache.goods ?: return true
        val zeroCountGoodsIds = zeroCountGoodsIds(
            localGoodsList,
            currentZeroCountGoodsId
        )
        if (cartGoods.isEmpty()) {
            return false
        }
        // Example: cart A and B, local B at 0, current A gives ids B and A, so no item survives
        // and the result is false.
        return cartGoods.any { cartItem ->
            !zeroCountGoodsIds.contains(cartItem.id)
        }
    }

    private fun zeroCountGoodsIds(
        localGoodsList: Map<String, ShortLocalGoods>,
        currentZeroCountGoodsId: String
    ): MutableList<String> {
        val zeroCountGoodsIds = mutableListOf<String>()
        localGoodsList.entries.forEach { localGoodsEntry ->

            if (localGoodsEntry.value.count == 0) {
                zeroCountGoodsIds.add(localGoodsEntry.key)
            }
        }
        // Duplicates from the current id do not change the contains check.
        zeroCountGoodsIds.add(currentZeroCountGoodsId)
        return zeroCountGoodsIds
    }

    data class ShortLocalGoods(
        val count: Int
    )

}
