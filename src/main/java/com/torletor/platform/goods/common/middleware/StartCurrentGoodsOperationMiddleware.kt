/*
 * Turns cart item effects into cart repository writes for one goods item and emits no effects of
 * its own. The adapter chooses which incoming effects count and how to read the goods, its id and
 * the local counts from the latest state. Each matched effect is mapped to an Operation, and
 * buildNextOperationState gives the target count. Analytics data is built, then the add, modify or
 * remove call is made on cartRepository. Effects are handled one after another, and a decrease
 * that reaches zero goes through remove, which asks lastGoodCountChecker first.
 */
package com.torletor.platform.goods.common.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.GoodsOperationUtils.Operation
import com.torletor.platform.cart.GoodsOperationUtils.buildNextOperationState
import com.torletor.platform.cart.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.middleware.LastGoodCountChecker
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker
import com.torletor.platform.cart.middleware.toShortLocalGoods
import com.torletor.platform.goods.entity.Goods
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat

/**
 * Being a function from an effect flow and a state flow to an effect flow, an instance can be
 * invoked directly with both streams.
 */
internal class StartCurrentGoodsOperationMiddleware<Effect : Any, State : Any, CurrentCartItemEffect : Effect>(
    val cartRepository: CartRepository,
    val lastGoodCountChecker: LastGoodCountChecker,
    val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker,
    val logger: LentaLogger,
    val adapter: Adapter<Effect, State, CurrentCartItemEffect>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    /**
     * Supplies screen-specific reading of state and effects plus UI callbacks, and its cartReturn
     * is passed unchanged to every repository call made here.
     */
    abstract class Adapter<Effect : Any, in State : Any, CurrentCartItemEffect : Effect>(
        val effectFilter: (Flow<Effect>) -> Flow<CurrentCartItemEffect>,
        val goods: (State) -> Goods,
        val goodsId: (State) -> String,
        val localGoods: (State) -> Map<String, LocalGoods>,
        val operation: (CurrentCartItemEffect) -> GoodsOperationUtils.Operation,
        val cartReturn: CartReturn
    ) {
        abstract fun showCanNotDeleteGoods()
        /**
         * Passed by reference to shouldShowGoodsToOrderChecker after an add, which decides whether
         * to call it at all.
         */
        abstract fun navigateToGoodsToOrder(): Boolean
        abstract fun cartItemRemoveAnalyticsData(
            goods: Goods,
            goodsCount: LocalGoods.GoodsCount
        ): CartItemAnalyticsData.RemoveCartItem

        abstract fun cartItemAddAnalyticsData(
            goods: Goods,
            goodsCount: LocalGoods.GoodsCount,
            analyticsStamps: Int?,
            analyticsStampsDiscount: BigDecimal?
        ): CartItemAnalyticsData.AddCartItem
    }

    /**
     * flatMapConcat finishes each inner flow before taking the next filtered effect, so repository
     * calls from two quick taps run in order rather than concurrently.
     */
    override fun invoke(
        effects: Flow<Effect>,
        states: Flow<State>
    ): Flow<Effect> =
        adapter
            .effectFilter(effects)
            .flatMapConcat {
                // first() reads the state as it is when this effect's turn comes, not as it was
                // when the effect was emitted.
                val state: State = states.first()
                val goodsId = adapter.goodsId(state)
                val goods = adapter.goods(state)
                val localGoods = adapter.localGoods(state)
                // Throws IllegalArgumentException when the state has no local entry for this goods
                // id, so the effect must refer to goods already tracked locally.
                val currentOperationCount = requireNotNull(localGoods[goodsId]) {
                    "There are no good counts with id = $goodsId"
                }
                val count = currentOperationCount.goodsCount
                val stamps = currentOperationCount.goodsStamps
                val operation = adapter.operation(it)
                // Its goodsCount.count is the target count sent to the repository, while
                // count.count above is the count before this operation.
                val currentlyStoredCount = buildNextOperationState(goodsId, operation, localGoods)
                when (operation) {
                    is Operation.AddToCart -> {
                        // A newly added item takes its stamps from the operation, because there
                        // are no stored stamps yet.
                        val activeStamps = operation.appliedStampsPerItem
                        val analyticsData = adapter.cartItemAddAnalyticsData(
                            goods,
                            currentlyStoredCount.goodsCount,
                            getAnalyticsStamps(goods, operation.appliedStampsPerItem, currentlyStoredCount.goodsCount.count),
                            getAnalyticsStampsDiscount(
                                stampsAmount = operation.appliedStampsPerItem,
                                goods = goods
                            )
                        )
                        cartRepository.add(
                            goodsId,
                            activeStamps,
                            currentlyStoredCount.goodsCount.count,
                            adapter.cartReturn,
                            analyticsData
                        )
                        shouldShowGoodsToOrderChecker.check(adapter::navigateToGoodsToOrder)
                    }
                    is Operation.Increase -> {
                        val analyticsData = adapter.cartItemAddAnalyticsData(
                            goods,
                            currentlyStoredCount.goodsCount,
                            getAnalyticsStamps(goods, stamps.stampsPerItem, currentlyStoredCount.goodsCount.count),
                            getAnalyticsStampsDiscount(
                                stampsAmount = stamps.stampsPerItem,
                                goods = goods
                            )
                        )
                        // modify receives both the previous count and the target count, with the
                        // stamps per item already stored for this goods.
                        cartRepository.modify(
                            goodsId,
                            stamps.stampsPerItem,
                            count.count,
                            currentlyStoredCount.goodsCount.count,
                            adapter.cartReturn,
                            analyticsData
                        )
                        adapter.cartItemAddAnalyticsData(
                            goods, currentlyStoredCount.goodsCount,
                            getAnalyticsStamps(goods, stamps.stampsPerItem, currentlyStoredCount.goodsCount.count),
                            getAnalyticsStampsDiscount(
                                stampsAmount = stamps.stampsPerItem,
                                goods = goods
                            )
                        )
                    }
                    is Operation.Decrease -> {
                        // Reaching zero is treated as deletion and routed through remove, so the
                        // last-item check applies before anything is deleted.
                        if (currentlyStoredCount.goodsCount.count == 0) {
                            remove(localGoods, goodsId, stamps, count, goods, currentlyStoredCount.goodsCount)
                        } else {
                            val analyticsData = adapter.cartItemRemoveAnalyticsData(goods, currentlyStoredCount.goodsCount)
                            cartRepository.modify(
                                goodsId,
                                stamps.stampsPerItem,
                                count.count,
                                currentlyStoredCount.goodsCount.count,
                                adapter.cartReturn,
                                analyticsData
                            )
                        }
                    }
                    // Remove operations are only logged as an error here, with no repository call.
                    Operation.Remove -> logger.logError(UnsupportedOperationException("Not supported here"))
                }
                // All work happens as side effects, so each effect yields an empty inner flow and
                // nothing is emitted downstream.
                emptyFlow()
            }

    suspend fun remove(
        localGoods: Map<String, LocalGoods>,
        goodsId: String,
        stamps: LocalGoods.GoodsStamps,
        count: LocalGoods.GoodsCount,
        goods: Goods,
        currentGoods: LocalGoods.GoodsCount
    ) {
        // Local goods are reduced to their short form before the check. When it refuses, the user
        // is shown a message and the cart is left unchanged.
        if (!lastGoodCountChecker.checkIfCanDelete(localGoods.mapValues { it.value.toShortLocalGoods() }, goodsId)) {
            adapter.showCanNotDeleteGoods()
        } else {
            val analyticsData = adapter.cartItemRemoveAnalyticsData(goods, currentGoods)
            // Unlike add and modify, the argument order here is count, then stamps, then id.
            cartRepository.remove(
                count.count,
                stamps.stampsPerItem,
                goodsId,
                adapter.cartReturn,
                analyticsData
            )
        }
    }

    /**
     * Only goods with promo chip prices report stamps, otherwise the result is null. For example,
     * 2 stamps per item and 3 items give 6.
     */
    fun getAnalyticsStamps(goods: Goods, stampsPerItem: Int, count: Int): Int? {
        return if (goods.promoChipsPrices.isNotEmpty()) {
            stampsPerItem * count
        } else {
            null
        }
    }

    fun getAnalyticsStampsDiscount(stampsAmount: Int, goods: Goods): BigDecimal? {
        return if (goods.promoChipsPrices.isNotEmpty()) {
            // No stamps applied means no stamps discount
            if (stampsAmount == 0) {
                BigDecimal.ZERO
            } else {
                // The promo price is matched by exact stamp amount, falling back to zero. With a
                // regular cost of 100 and a 5-stamp price of 80, five stamps give 20, while three
                // stamps with no match give 100.
                val promoPrice = goods.promoChipsPrices.firstOrNull { it.chips == stampsAmount }?.price ?: BigDecimal.ZERO
                val regularPrice = goods.prices.costRegular
                // When the regular cost is null the discount is null as well.
                regularPrice?.minus(promoPrice)
            }
        } else {
            null
        }
    }
}
