/*
 * Sealed result of processing a goods operation. Success carries an optional cart, optional item
 * and goods lists, and the operation finally applied. DirtySuccess holds only an operation, Error
 * holds the goods id, the cause and the failed operation, and Skip holds just a goods id.
 */
package com.torletor.platform.cart

import com.torletor.platform.cart.entity.Cart
import com.torletor.platform.cart.entity.CartItem
import com.torletor.platform.goods.entity.Goods

sealed class GoodsOperationResult {
    data class Success(
        val cart: Cart?,
        val cartItems: List<CartItem>?,
        val forgottenGoodsList: List<Goods>?,
        val recommendedGoodsList: List<Goods>?,
        val goods: List<Goods>?,
        val finalOperation: GoodsOperation,
    ) : GoodsOperationResult()

    data class DirtySuccess(
        val operation: GoodsOperation,
    ) : GoodsOperationResult()

    data class Error(
        val goodsId: String,
        val error: Throwable,
        val failedOperation: GoodsOperation,
    ) : GoodsOperationResult()

    data class Skip(
        val goodsId: String
    ) : GoodsOperationResult()
}
