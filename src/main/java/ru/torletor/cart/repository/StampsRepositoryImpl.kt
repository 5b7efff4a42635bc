/*
 * Keeps a local record of stamps applied per goods id and publishes how many stamps remain through
 * a StateFlow. add, modify, remove and undo edit that record and then recompute the balance
 * against the chipsTotal of the cached cart. saveCartResult reconciles the record with a finished
 * operation's goods and cart total. Every path ends in calculateAvailableStamps, which subtracts
 * the sum of stampsPerItem times quantity from the total and emits the result.
 */
package ru.torletor.cart.repository

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.GoodsOperation
import com.torletor.platform.cart.GoodsOperationResult
import com.torletor.platform.cart.StampsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class StampsRepositoryImpl(private val cartCache: CartCache) : StampsRepository {

    private data class GoodsStamps(val stampsPerItem: Int, val quantity: Int)

    /**
     * Keyed by goods id; an entry with quantity 0 stays here and adds nothing to the applied sum
     * until saveCartResult drops or replaces it.
     */
    private val goodsWithAppliedStamps = mutableMapOf<String, GoodsStamps>()

    /**
     * Holds 0 until the first recomputation emits a balance.
     */
    private val availableStampsMutableFlow = MutableStateFlow(0)
    override fun getAvailableStampsFlow(): StateFlow<Int> = availableStampsMutableFlow.asStateFlow()

    override suspend fun add(
        goodsId: String,
        stampsPerItem: Int,
        quantity: Int
    ) {
        /**
         * Overwrites any existing entry, so adding the same goods again replaces its stamps rather
         * than accumulating them.
         */
        goodsWithAppliedStamps[goodsId] = GoodsStamps(stampsPerItem, quantity)

        /**
         * A missing cart counts as a total of 0, so the balance can go below zero: one entry of 5
         * per item with quantity 2 gives 0 − 10 = −10.
         */
        val cartTotal = cartCache.getCart()?.chipsTotal ?: 0
        calculateAvailableStamps(cartTotal)
    }

    override suspend fun modify(
        goodsId: String,
        quantity: Int
    ) {
        // Goods with no entry are left out of the record, but the balance is still recomputed.
        goodsWithAppliedStamps[goodsId]?.let {
            goodsWithAppliedStamps[goodsId] = it.copy(quantity = quantity)
        }
        val cartTotal = cartCache.getCart()?.chipsTotal ?: 0
        calculateAvailableStamps(cartTotal)
    }

    override suspend fun remove(goodsId: String) {
        // Zeroes the quantity instead of deleting the entry, so stampsPerItem survives for a later
        // modify.
        goodsWithAppliedStamps[goodsId]?.let {
            goodsWithAppliedStamps[goodsId] = it.copy(quantity = 0)
        }
        val cartTotal = cartCache.getCart()?.chipsTotal ?: 0
        calculateAvailableStamps(cartTotal)
    }

    override suspend fun undo(
        goodsId: String,
        operation: GoodsOperation
    ) {
        // Only goods already in the record are restored; any other id returns without emitting.
        goodsWithAppliedStamps[goodsId] ?: return

        // The entry is rebuilt from the cached goods; if that goods is not cached, both values
        // fall back to 0 and it contributes nothing.
        val actualGoods = cartCache.getGoods()?.find { it.id == goodsId }
        val actualStampsPerItem = actualGoods?.chipsPerItem ?: 0
        val actualQuantity = actualGoods?.inCartCount ?: 0
        goodsWithAppliedStamps[goodsId] = GoodsStamps(
            actualStampsPerItem,
            actualQuantity
        )
        val cartTotal = cartCache.getCart()?.chipsTotal ?: 0
        calculateAvailableStamps(cartTotal)
    }

    override suspend fun saveCartResult(success: GoodsOperationResult.Success) {
        val cartGoods = success.goods ?: emptyList()
        val cartTotal = success.cart?.chipsTotal ?: 0
        // A null or empty goods list clears the whole record.
        if (cartGoods.isNotEmpty()) {
            // Take cart state for goods without applied stamps or whose stamps quantity matches the operation result
            val goodsWithActualCartStamps = mutableMapOf<String, GoodsStamps>()
            cartGoods.forEach {
                val stamps = goodsWithAppliedStamps[it.id]
                val stampsQuantity = stamps?.quantity ?: 0
                val cartQuantity = it.inCartCount ?: 0

                // Cart values win for goods with no local entry or whose local quantity equals the
                // final operation's newQuantity. For example, local 3 against newQuantity 3 takes
                // the cart's chipsPerItem and inCartCount, while local 2 against newQuantity 3
                // keeps the local entry.
                if (success.finalOperation.newQuantity == stampsQuantity || stamps == null){
                    goodsWithActualCartStamps[it.id] = GoodsStamps(it.chipsPerItem, cartQuantity)
                }
            }
            // Keep only applied stamps of goods that are still in the cart
            val goodsWithStampsDifferentFromCart = mutableMapOf<String, GoodsStamps>()
            goodsWithAppliedStamps.forEach {
                if (cartGoods.any{cartIt -> cartIt.id == it.key}){
                    goodsWithStampsDifferentFromCart[it.key] = it.value
                }
            }
            // Cart-derived entries are put last so they override kept local entries for the same
            // id; ids absent from cartGoods are dropped.
            goodsWithAppliedStamps.clear()
            goodsWithAppliedStamps.putAll(goodsWithStampsDifferentFromCart)
            goodsWithAppliedStamps.putAll(goodsWithActualCartStamps)
        } else{
            goodsWithAppliedStamps.clear()
        }

        calculateAvailableStamps(cartTotal = cartTotal)
    }

    private suspend fun calculateAvailableStamps(cartTotal: Int) {
        // Entries (10 per item × 2) and (5 per item × 0) give 20 applied, so a cartTotal of 50
        // emits 30.
        val appliedStamps = goodsWithAppliedStamps.values.sumOf { it.stampsPerItem * it.quantity }
        availableStampsMutableFlow.emit(cartTotal - appliedStamps)
    }
}
