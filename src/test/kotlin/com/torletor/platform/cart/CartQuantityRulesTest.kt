/*
 * Tests the cart quantity rules on one-entry maps keyed "g". It covers next-state building for
 * Increase, Decrease, Remove and AddToCart, the merging of pending modifications and the undo they
 * support, and turning server Goods into LocalGoods. Each rule is checked by its resulting count,
 * its min or stamp fields, or the canIncrease flag.
 */
package com.torletor.platform.cart

import com.torletor.platform.cart.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.RemoveFromCartMethod
import com.torletor.platform.goods.entity.Goods
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The cart quantity rules every goods list and card runs its ± buttons through. */
class CartQuantityRulesTest {

    /**
     * Builds one cart line with the given count, optional min and max, step and stamps per item.
     * The price is one, and both notify flags are off.
     */
    private fun local(count: Int, min: Int? = null, max: Int? = null, step: Int = 1, stamps: Int = 0) =
        LocalGoods(
            LocalGoods.GoodsCount(count, min, max, step, BigDecimal.ONE),
            LocalGoods.GoodsNotify(isUserNotified = false, isLoading = false),
            LocalGoods.GoodsStamps(stamps)
        )

    /**
     * Always applies the operation to id "g" in a map holding only that line.
     */
    private fun next(op: GoodsOperationUtils.Operation, goods: LocalGoods) =
        GoodsOperationUtils.buildNextOperationState("g", op, mapOf("g" to goods))

    /** The analytics data of removing [quantity] of goods "g" from the cart. */
    private fun removal(quantity: Int) = CartItemAnalyticsData.RemoveCartItem(
        itemId = "g", category = null, subcategory = null, addRemoveSource = AddRemoveSource.CART,
        itemName = null, itemPrice = null, itemFullPrice = null, itemRating = null,
        method = RemoveFromCartMethod.REMOVE_ONE_FROM_CART, quantity = quantity
    )

    @Test
    fun increaseStepsUpButNeverPastMaxCount() {
        // 1 plus a step of 2 gives 3. From 9 with a step of 2 the next count would be 11, which is
        // above max 10, so it is held at 10.
        assertEquals(3, next(GoodsOperationUtils.Operation.Increase, local(1, step = 2)).goodsCount.count)
        assertEquals(10, next(GoodsOperationUtils.Operation.Increase, local(9, max = 10, step = 2)).goodsCount.count)
        // canIncrease looks one step ahead: 5+2=7 exceeds max 6, so it is false, while 4+2=6 fits,
        // so it is true.
        assertFalse(local(5, max = 6, step = 2).goodsCount.canIncrease)
        assertTrue(local(4, max = 6, step = 2).goodsCount.canIncrease)
    }

    @Test
    fun decreaseBelowMinCountClearsTheLine() {
        assertEquals(2, next(GoodsOperationUtils.Operation.Decrease, local(3, step = 1)).goodsCount.count)
        // With min 3, decreasing from 3 would give 2, which is below the minimum, so the line
        // drops to 0 instead of stopping at 3. Remove clears to 0 whatever the count.
        assertEquals(0, next(GoodsOperationUtils.Operation.Decrease, local(3, min = 3, step = 1)).goodsCount.count)
        assertEquals(0, next(GoodsOperationUtils.Operation.Remove, local(7)).goodsCount.count)
    }

    @Test
    fun addToCartStartsAtMinCountAndTakesTheStamps() {
        // An empty line added with min 3 starts at 3, not 1, and keeps the 2 stamps passed to
        // AddToCart. With no min it starts at 1.
        val added = next(GoodsOperationUtils.Operation.AddToCart(2), local(0, min = 3))
        assertEquals(3, added.goodsCount.count)
        assertEquals(2, added.goodsStamps.stampsPerItem)
        assertEquals(1, next(GoodsOperationUtils.Operation.AddToCart(0), local(0)).goodsCount.count)
    }

    @Test(expected = IllegalArgumentException::class)
    fun operationOnGoodsMissingFromTheMapFails() {
        // Fails on an id that is not in the map; no line is created.
        GoodsOperationUtils.buildNextOperationState("other", GoodsOperationUtils.Operation.Increase, mapOf("g" to local(1)))
    }

    @Test
    fun mergedModificationsKeepTheFirstStartingCountForUndo() {
        val remove = removal(quantity = 1)
        // The first change goes from 2 to 5 and the second from 5 to 7. The merge keeps the newest
        // target (7) and the oldest start (2), so undo goes straight from 7 back to 2.
        val first = GoodsOperation.Modify("g", 5, 2, 0, 0, CartReturn.DEFAULT, remove)
        val merged = first.mergeWith(GoodsOperation.Modify("g", 7, 5, 0, 0, CartReturn.DEFAULT, remove))
        assertEquals(7, merged.newQuantity)
        assertEquals(2, merged.initialQuantity)
        assertEquals(2, merged.undo(mapOf("g" to local(7)))["g"]!!.goodsCount.count)
        // A removal after an addition that never reached the server: undo drops the line again
        val add = GoodsOperation.Add("g", 3, 0, 0, CartReturn.DEFAULT, CartItemAnalyticsData.AddCartItem.IGNORE)
        assertEquals(0, add.undo(mapOf("g" to local(3)))["g"]!!.goodsCount.count)
    }

    @Test
    fun anAdditionRemovedBeforeItsSyncIsUndoneToAnEmptyLine() {
        val remove = removal(quantity = 3)
        val add = GoodsOperation.Add("g", 3, 0, 0, CartReturn.DEFAULT, CartItemAnalyticsData.AddCartItem.IGNORE)
        // When an Add of 3 is merged with a Remove of 3, undo gives a count of 0, the same as the
        // never-added state.
        val merged = add.mergeWith(GoodsOperation.Remove("g", 3, 1, 1, CartReturn.DEFAULT, remove))
        assertEquals(0, merged.undo(mapOf("g" to local(0)))["g"]!!.goodsCount.count)
    }

    @Test
    fun goodsFromTheServerBecomeLocalStateWithNotificationAndStamps() {
        // Server fields map onto the local line: inCartCount gives the count, minSaleQuantity
        // gives minCount, subscribeSms gives isUserNotified, and chipsPerItem gives stampsPerItem.
        val goods = Goods.EMPTY.copy(
            id = "g", inCartCount = 4, subscribeSms = true, chipsPerItem = 2,
            saleLimit = Goods.SaleLimit(maxSaleQuantity = 6, minSaleQuantity = 2, foldQuantity = null),
            promoChipsPrices = listOf(Goods.GoodsPromoChipsPrice(BigDecimal.TEN, 2, 10f))
        )
        // putAll is an extension inside LocalGoodsUtils, so it is reached through with().
        val local = with(LocalGoodsUtils) { emptyMap<String, LocalGoods>().putAll(listOf(goods)) }.getValue("g")
        assertEquals(4, local.goodsCount.count)
        assertEquals(2, local.goodsCount.minCount)
        assertTrue(local.goodsNotify.isUserNotified)
        assertEquals(2, local.goodsStamps.stampsPerItem)
    }
}
