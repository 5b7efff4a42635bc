/*
 * Collapses a queue of pending goods operations into at most one operation, and computes the next
 * local state of an item for a user action. mergeOperations folds the queue with mergeWith,
 * starting from its head. It then compares the result with the quantity and stamps read from the
 * head operation, and returns null when nothing would change. buildNextOperationState hands each
 * action to GoodsCountUtils and reads the changed entry back from the returned map.
 */
package com.torletor.platform.cart

import com.torletor.platform.cart.entity.LocalGoods
import java.util.LinkedList

object GoodsOperationUtils {

	sealed class Operation {
		object Increase : Operation()
		object Decrease : Operation()
		object Remove : Operation()
		data class AddToCart(
			val appliedStampsPerItem: Int = 0
		) : Operation()
	}

	fun LinkedList<GoodsOperation>.mergeOperations(): GoodsOperation? {
		if (isEmpty()) return null
		// The head operation's initial values stand for the cart state before the queue. An Add at
		// the head means the item was absent, so its quantity counts as 0.
		val initialQuantity = findInitialQuantity(linkedList = this)
		val initialChips = findInitialChips(linkedList = this)
		var mergedOperation: GoodsOperation = peek()
		forEachIndexed { index, operation ->
			mergedOperation = if (index == 0) {
				operation
			} else {
				mergedOperation.mergeWith(nextOperation = operation)
			}
		}
		return mergedOperation.filterOperationByCartState(
			cartItemQuantity = initialQuantity,
			chipsPerItem = initialChips,
		)
	}

	private fun findInitialQuantity(linkedList: LinkedList<GoodsOperation>): Int {
		return when(val operation = linkedList.peek()) {
			is GoodsOperation.Add -> 0
			is GoodsOperation.Modify -> operation.initialQuantity
			is GoodsOperation.Remove -> operation.initialQuantity
		}
	}

	private fun findInitialChips(linkedList: LinkedList<GoodsOperation>): Int {
		return when(val operation = linkedList.peek()) {
			is GoodsOperation.Add -> operation.initialStampsPerItem
			is GoodsOperation.Modify -> operation.initialStampsPerItem
			is GoodsOperation.Remove -> operation.appliedStampsPerItem
		}
	}

	private fun GoodsOperation.filterOperationByCartState(
		cartItemQuantity: Int,
		chipsPerItem: Int,
	): GoodsOperation? {
		return when (this) {
			is GoodsOperation.Remove -> {
				// A Remove is dropped when the item was not in the cart (quantity 0) and the
				// stamps are unchanged.
				val noEffect = cartItemQuantity == 0 &&
						chipsPerItem == this.appliedStampsPerItem
				if (noEffect) null else this
			}
			is GoodsOperation.Modify -> {
				val noEffect = cartItemQuantity == this.newQuantity &&
						chipsPerItem == this.appliedStampsPerItem
				if (noEffect) null else this
			}
			is GoodsOperation.Add -> {
				val noEffect = cartItemQuantity == this.newQuantity &&
						chipsPerItem == this.appliedStampsPerItem
				if (noEffect) null else {
					// An Add on an item already in the cart becomes a Modify from the current
					// quantity. For example, quantity 2 with an Add to 5 gives a Modify from 2 to
					// 5.
					if (cartItemQuantity == 0) {
						this
					} else {
						GoodsOperation.Modify(
							goodsId = goodsId,
							newQuantity = newQuantity,
							initialQuantity = cartItemQuantity,
							appliedStampsPerItem = appliedStampsPerItem,
							initialStampsPerItem = initialStampsPerItem,
							cartReturn = cartReturn,
							cartItemAnalyticsData = cartItemAnalyticsData
						)
					}
				}
			}
		}
	}

	fun buildNextOperationState(
		goodsId: String,
		operation: Operation,
		currentGoodsStateMap: Map<String, LocalGoods>
	): LocalGoods {
		val map = when (operation) {
			Operation.Increase ->
				with(GoodsCountUtils) { currentGoodsStateMap.increase(goodsId) }
			Operation.Decrease ->
				with(GoodsCountUtils) { currentGoodsStateMap.decrease(goodsId) }
			is Operation.AddToCart ->
				with(GoodsCountUtils) { currentGoodsStateMap.addToCart(goodsId, operation.appliedStampsPerItem) }
			Operation.Remove ->
				with(GoodsCountUtils) { currentGoodsStateMap.remove(goodsId) }
		}
		// The GoodsCountUtils call is expected to return a map that contains goodsId, and a
		// missing entry throws.
		return map[goodsId] ?: throw IllegalArgumentException("Could not be null as has been just changed")
	}

}
