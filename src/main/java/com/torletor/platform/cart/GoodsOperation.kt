/*
 * Models one pending change to a single cart item. Each change records the quantity and stamps per
 * item before and after, plus the cart return and analytics data. mergeWith folds a later
 * operation into an earlier one, so a chain of changes keeps the earliest initialQuantity,
 * initialStampsPerItem and cartReturn but takes goodsId, target values and mostly analytics from
 * the later step. undo takes a map of local goods keyed by goods id and returns a new map through
 * GoodsCountUtils, reverting the change to its recorded starting state.
 */
package com.torletor.platform.cart

import com.torletor.platform.cart.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.LocalGoods
import java.util.UUID

sealed class GoodsOperation(
    open val goodsId: String,
    open val cartReturn: CartReturn,
    open val initialQuantity: Int,
    open val newQuantity: Int,
    open val appliedStampsPerItem: Int,
    open val initialStampsPerItem: Int,
) {
    /**
     * Set in the class body, not in any data class constructor, so equals, hashCode and copy
     * ignore it. Every newly built merge result gets a fresh id, while a merge that returns this
     * keeps the old one.
     */
    val id = UUID.randomUUID().toString()
    /**
     * Puts an item into the cart, so initialQuantity is always passed to the base as 0.
     */
    data class Add(
        override val goodsId: String,
        override val newQuantity: Int,
        override val appliedStampsPerItem: Int,
        override val initialStampsPerItem: Int,
        override val cartReturn: CartReturn,
        val cartItemAnalyticsData: CartItemAnalyticsData.AddCartItem,
    ) : GoodsOperation(goodsId, cartReturn, 0, newQuantity, appliedStampsPerItem, initialStampsPerItem) {

        // This operation is the earlier one. A later Add is dropped. A later Modify stays an Add
        // because the item started at 0. A later Remove takes this Add's initialQuantity of 0 as
        // its initialQuantity.
        override fun mergeWith(nextOperation: GoodsOperation): GoodsOperation = when (nextOperation) {
            is Add -> this
            is Modify -> Add(
                goodsId = nextOperation.goodsId,
                newQuantity = nextOperation.newQuantity,
                appliedStampsPerItem = nextOperation.appliedStampsPerItem,
                initialStampsPerItem = initialStampsPerItem,
                cartReturn = cartReturn,
                cartItemAnalyticsData = when (val nextAnalyticsData = nextOperation.cartItemAnalyticsData) {
                    is CartItemAnalyticsData.AddCartItem -> nextAnalyticsData
                    // A removal still counts as an addition here, only with the source and quantity of the removal
                    is CartItemAnalyticsData.RemoveCartItem -> cartItemAnalyticsData.copy(
                        addRemoveSource = nextAnalyticsData.addRemoveSource,
                        quantity = nextAnalyticsData.quantity
                    )
                }
            )
            is Remove -> Remove(
                goodsId = nextOperation.goodsId,
                initialQuantity = initialQuantity,
                appliedStampsPerItem = nextOperation.appliedStampsPerItem,
                initialStampsPerItem = initialStampsPerItem,
                cartReturn = cartReturn,
                cartItemAnalyticsData = nextOperation.cartItemAnalyticsData
            )
        }

        // Reverts the addition by dropping the item's entry from the map.
        override fun undo(localGoods: Map<String, LocalGoods>): Map<String, LocalGoods> =
            with(GoodsCountUtils) { localGoods.remove(goodsId) }
    }

    /**
     * Takes an item out of the cart, so newQuantity is always passed to the base as 0.
     */
    data class Remove(
        override val goodsId: String,
        override val initialQuantity: Int,
        override val appliedStampsPerItem: Int,
        override val initialStampsPerItem: Int,
        override val cartReturn: CartReturn,
        val cartItemAnalyticsData: CartItemAnalyticsData.RemoveCartItem
    ) : GoodsOperation(
        goodsId,
        cartReturn,
        initialQuantity,
        0,
        appliedStampsPerItem,
        initialStampsPerItem
    ) {

        /**
         * A later Add becomes a fresh Add with that operation's quantity, analytics and applied
         * stamps, but it keeps this operation's initialStampsPerItem and cartReturn. Its
         * initialQuantity is 0, because Add fixes it. A later Modify or Remove is dropped and this
         * is returned unchanged.
         */
        override fun mergeWith(nextOperation: GoodsOperation): GoodsOperation = when (nextOperation) {
            is Add -> Add(
                goodsId = nextOperation.goodsId,
                newQuantity = nextOperation.newQuantity,
                appliedStampsPerItem = nextOperation.appliedStampsPerItem,
                initialStampsPerItem = initialStampsPerItem,
                cartReturn = cartReturn,
                cartItemAnalyticsData = nextOperation.cartItemAnalyticsData
            )
            is Modify, is Remove -> this
        }

        /**
         * Restores the item with the quantity and stamps it had before the removal.
         */
        override fun undo(localGoods: Map<String, LocalGoods>): Map<String, LocalGoods> =
            with(GoodsCountUtils) { localGoods.addToCart(goodsId, initialQuantity, initialStampsPerItem) }
    }

    /**
     * Changes the quantity of an item already in the cart. The analytics type may be either the
     * add or the remove variant.
     */
    data class Modify(
        override val goodsId: String,
        override val newQuantity: Int,
        override val initialQuantity: Int,
        override val appliedStampsPerItem: Int,
        override val initialStampsPerItem: Int,
        override val cartReturn: CartReturn,
        val cartItemAnalyticsData: CartItemAnalyticsData
    ) : GoodsOperation(
        goodsId,
        cartReturn,
        initialQuantity,
        newQuantity,
        appliedStampsPerItem,
        initialStampsPerItem
    ) {

        /**
         * Keeps this initialQuantity and takes the later target. For example, Modify 1→3 followed
         * by Modify 3→5 gives Modify 1→5. Remove after Modify 1→3 gives Remove with
         * initialQuantity 1. A later Add is dropped.
         */
        override fun mergeWith(nextOperation: GoodsOperation): GoodsOperation = when (nextOperation) {
            is Add -> this
            is Modify -> Modify(
                goodsId = nextOperation.goodsId,
                newQuantity = nextOperation.newQuantity,
                initialQuantity = initialQuantity,
                appliedStampsPerItem = nextOperation.appliedStampsPerItem,
                initialStampsPerItem = initialStampsPerItem,
                cartReturn = cartReturn,
                cartItemAnalyticsData = nextOperation.cartItemAnalyticsData
            )
            is Remove -> Remove(
                goodsId = nextOperation.goodsId,
                initialQuantity = initialQuantity,
                appliedStampsPerItem = nextOperation.appliedStampsPerItem,
                initialStampsPerItem = initialStampsPerItem,
                cartReturn = cartReturn,
                cartItemAnalyticsData = nextOperation.cartItemAnalyticsData
            )
        }

        /**
         * Calls addToCart with the quantity and stamps recorded before the first merged change.
         */
        override fun undo(localGoods: Map<String, LocalGoods>): Map<String, LocalGoods> =
            with(GoodsCountUtils) { localGoods.addToCart(goodsId, initialQuantity, initialStampsPerItem) }
    }

    /**
     * Receives the operation that came after this one and returns the single combined operation.
     */
    abstract fun mergeWith(nextOperation: GoodsOperation): GoodsOperation
    abstract fun undo(localGoods: Map<String, LocalGoods>): Map<String, LocalGoods>
}
