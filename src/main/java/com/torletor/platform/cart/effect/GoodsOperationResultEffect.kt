/*
 * Sealed set of results of a cart goods operation, each keyed by goods id: finished results carry
 * the new quantity and stamps per item, and a failed sync keeps the error with the operation that
 * failed.
 */
package com.torletor.platform.cart.effect

import com.torletor.platform.cart.GoodsOperation
import com.torletor.platform.cart.entity.Cart
import com.torletor.platform.goods.entity.Goods

sealed class GoodsOperationResultEffect(open val goodsId: String) {
    data class DirtyFinish(
            override val goodsId: String,
            val newQuantity: Int,
            val stampsPerItem: Int
    ) : GoodsOperationResultEffect(goodsId)

    /**
     * Related goods, goods and cart are nullable, so a finish may carry any subset of refreshed
     * data.
     */
    data class Finish(
            override val goodsId: String,
            val newQuantity: Int,
            val relatedGoods: List<Goods>?,
            val goods: List<Goods>?,
            val cart: Cart?,
            val stampsPerItem: Int
    ) : GoodsOperationResultEffect(goodsId)

    /**
     * The goods id comes from the failed operation, so it always matches that operation.
     */
    data class CartSyncFailed(
        val error: Throwable,
        val failedOperation: GoodsOperation
    ) : GoodsOperationResultEffect(failedOperation.goodsId)

    data class Skip(override val goodsId: String) : GoodsOperationResultEffect(goodsId)
}
