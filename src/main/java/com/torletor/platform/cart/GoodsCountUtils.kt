/*
 * Extension functions on a key-to-LocalGoods map that return it with one entry's count changed:
 * add to cart, step up, step down, or zero out. Each copies the entry through update. Stepping
 * respects step, minCount and maxCount, but an explicit addToCart count is stored as given.
 */
package com.torletor.platform.cart

import com.torletor.platform.cart.entity.LocalGoods
import kotlin.math.max

object GoodsCountUtils {

    fun Map<String, LocalGoods>.addToCart(key: String, stampsPerItem: Int) = update(key) {
        it.copy(
            goodsCount = it.goodsCount.copy(count = it.goodsCount.minCount ?: 1),
            goodsStamps = it.goodsStamps.copy(stampsPerItem)
        )
    }

    fun Map<String, LocalGoods>.addToCart(key: String, count: Int, stampsPerItem: Int) =
        update(key) {
            it.copy(
                goodsCount = it.goodsCount.copy(count = count),
                goodsStamps = it.goodsStamps.copy(stampsPerItem)
            )
        }

    fun Map<String, LocalGoods>.decrease(key: String) = updateGoodsCount(key) {
        val count = it.count - it.step
        val minCount = it.minCount
        it.copy(
            count = when {
                // Example: count 3, step 2 and minCount 3 give 1, which is below the minimum, so
                // the count becomes 0. With no minimum it also gives 1, and the count never goes
                // below 0.
                minCount == null || count >= minCount -> max(count, 0)
                else -> 0
            }
        )
    }

    fun Map<String, LocalGoods>.remove(key: String) = updateGoodsCount(key) {
        it.copy(count = 0)
    }

    fun Map<String, LocalGoods>.increase(key: String) = updateGoodsCount(key) {
        val count = it.count + it.step
        // Example: count 9, step 2 and maxCount 10 give 11, which is capped to 10.
        it.copy(count = minOf(count, it.maxCount?.let { max -> minOf(count, max) } ?: count))
    }

    private fun Map<String, LocalGoods>.updateGoodsCount(
        key: String,
        change: (LocalGoods.GoodsCount) -> LocalGoods.GoodsCount
    ) = update(key) {
        it.copy(goodsCount = change(it.goodsCount))
    }
}
