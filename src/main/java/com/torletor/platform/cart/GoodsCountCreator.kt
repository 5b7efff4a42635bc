/*
 * Builds a LocalGoods.GoodsCount from a Goods: the current cart count, sale-limit bounds, weight
 * and step. create calls one mapper per field. When data is missing, each mapper either falls back
 * to a neutral default or leaves the bound null.
 */
package com.torletor.platform.cart

import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.entity.Goods
import java.math.BigDecimal
import kotlin.math.min

object GoodsCountCreator {

    fun create(goods: Goods) = LocalGoods.GoodsCount(
        count = mapCount(goods),
        minCount = mapMinCount(goods),
        maxCount = mapMaxCount(goods),
        weight = mapWeight(goods),
        step = mapStep(goods)
    )

    private fun mapCount(goods: Goods) = goods.inCartCount ?: 0

    private fun mapMinCount(goods: Goods) = goods.saleLimit?.minSaleQuantity

    private fun mapMaxCount(goods: Goods): Int {
        // A present sale limit takes precedence, even when it has no maximum
        val saleLimit = goods.saleLimit
        val bySaleLimit = if (saleLimit != null) saleLimit.maxSaleQuantity else goods.maxSaleQuantity
        val inDepo = goods.inDepoCount
        // Example: a max of 10 with 4 in depo gives 4, and a null max leaves the depo count as the
        // cap.
        return bySaleLimit?.let { min(inDepo, bySaleLimit) } ?: inDepo
    }

    /**
     * Only goods flagged as weighted use netWeight, and a null netWeight also falls back to 1.
     */
    private fun mapWeight(goods: Goods) = when {
        goods.isWeight == true -> goods.netWeight
        else -> null
    } ?: BigDecimal.ONE

    /**
     * Without a sale limit, counts move by one unit per step.
     */
    private fun mapStep(goods: Goods) = goods.saleLimit?.foldQuantity ?: 1
}
