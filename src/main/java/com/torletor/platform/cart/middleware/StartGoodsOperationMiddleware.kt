/*
 * Turns cart-operation effects into cart repository calls. The adapter filters the effect stream,
 * and each matching effect is handled in turn against the current state. For each effect, the
 * goods id, list index, goods and locally stored count and stamps are read through the Adapter.
 * GoodsOperationUtils then computes the next count, and the operation kind decides whether the
 * item is added, modified or removed. Removal first asks LastGoodCountChecker for permission, and
 * analytics stamp totals and discounts are only computed for goods that have promo chip prices.
 */
package com.torletor.platform.cart.middleware

import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.entity.Goods
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

class StartGoodsOperationMiddleware<Effect, State, StartGoodsOperation : Effect>(
    private val cartRepository: CartRepository,
    private val lastGoodCountChecker: LastGoodCountChecker,
    private val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker,
    private val adapter: Adapter<Effect, State, StartGoodsOperation>
) : EffectToEffect<Effect, State> {

    override fun invoke(
        effects: Flow<Effect>,
        states: Flow<State>
    ): Flow<Effect> {
        // flatMapConcat runs each effect's inner flow to completion before starting the next, so
        // repository calls for consecutive effects never interleave.
        return adapter.effectFilter(effects)
            .flatMapConcat { flow<Effect> { doOperation(states, it) } }
    }

    suspend fun FlowCollector<Effect>.doOperation(flow: Flow<State>, effect: StartGoodsOperation) {
        // Only the first state available when the effect is handled is used; state changes emitted
        // while the operation runs are not observed.
        val state = flow.first()

        val goodsId = adapter.goodsId(effect)
        val index = adapter.goodsIndex(state, goodsId)
        val goods = adapter.goods(state, index, goodsId)

        val localGoods = adapter.localGoods(state)
        // Both the count and the stamps must exist in localGoods for this id; if either is
        // missing, IllegalArgumentException propagates out of the resulting flow.
        val count = localGoods[goodsId]?.goodsCount
            ?: throw IllegalArgumentException("There are no good counts with id = $goodsId")
        val stamps = localGoods[goodsId]?.goodsStamps
            ?: throw IllegalArgumentException("There are no good counts with id = $goodsId")

        val operation = adapter.operation(effect)
        // The next state is built from the pre-operation localGoods, so count holds the old
        // quantity and newCount the quantity after the operation.
        val newState = GoodsOperationUtils.buildNextOperationState(goodsId, operation, localGoods)
        val newCount = newState.goodsCount

        when (operation) {
            is GoodsOperationUtils.Operation.AddToCart -> {
                // AddToCart takes its stamps per item from the operation itself, not from the
                // locally stored stamps, and sends the new count as the quantity.
                cartRepository.add(
                    goodsId,
                    operation.appliedStampsPerItem,
                    newCount.count,
                    adapter.cartReturn(state),
                    adapter.cartItemAddAnalyticsData(
                        goods,
                        newCount,
                        index,
                        getAnalyticsStamps(goods, operation.appliedStampsPerItem, newCount.count),
                        getAnalyticsStampsDiscount(operation.appliedStampsPerItem, goods),
                        state,
                        effect
                    )
                )
                // Runs only after the add call returns, handing the checker a reference to the
                // adapter's navigation hook.
                shouldShowGoodsToOrderChecker.check(adapter::navigateToGoodsToOrder)
            }

            is GoodsOperationUtils.Operation.Decrease -> {

                // A decrease that reaches zero goes through remove so the last-item check applies;
                // otherwise modify receives the stored stamps per item plus the old and new
                // counts.
                if (newCount.count == 0)
                    remove(
                        state = state,
                        localGoods = localGoods,
                        goodsId = goodsId,
                        stamps = stamps,
                        count = count,
                        goods = goods,
                        newCount = newCount,
                        effect = effect
                    )
                else {
                    cartRepository.modify(
                        goodsId,
                        stamps.stampsPerItem,
                        count.count,
                        newCount.count,
                        adapter.cartReturn(state),
                        adapter.cartItemRemoveAnalyticsData(
                            goods,
                            newCount,
                            state,
                            effect
                        )
                    )
                }
            }

            // Increase keeps the stored stamps per item but reports add analytics, with the stamp
            // total recomputed for the new count.
            GoodsOperationUtils.Operation.Increase -> {
                cartRepository.modify(
                    goodsId,
                    stamps.stampsPerItem,
                    count.count,
                    newCount.count,
                    adapter.cartReturn(state),
                    adapter.cartItemAddAnalyticsData(
                        goods,
                        newCount,
                        index,
                        getAnalyticsStamps(goods, stamps.stampsPerItem, newCount.count),
                        getAnalyticsStampsDiscount(stamps.stampsPerItem, goods),
                        state,
                        effect
                    )
                )
            }

            GoodsOperationUtils.Operation.Remove -> remove(
                state = state,
                localGoods = localGoods,
                goodsId = goodsId,
                stamps = stamps,
                count = count,
                goods = goods,
                newCount = newCount,
                effect = effect
            )
        }
    }

    suspend fun FlowCollector<Effect>.remove(
        state: State,
        localGoods: Map<String, LocalGoods>,
        goodsId: String,
        stamps: LocalGoods.GoodsStamps,
        count: LocalGoods.GoodsCount,
        goods: Goods,
        newCount: LocalGoods.GoodsCount,
        effect: StartGoodsOperation
    ) {
        // Every goods entry, not just the target one, is converted to its short form, so the
        // checker sees the whole cart when deciding.
        val goodsCounts = localGoods.mapValues { it.value.toShortLocalGoods() }
        val isPossibleToDelete =
            lastGoodCountChecker.checkIfCanDelete(goodsCounts, goodsId)

        if (!isPossibleToDelete) {
            // The adapter receives the collector, so the refusal can be emitted as effects from
            // this operation's flow instead of a repository call.
            adapter.showCanNotDeleteGoods(this, goodsId)
        } else {
            // The pre-operation count is passed, so the whole quantity held for this goods is
            // removed.
            cartRepository.remove(
                count.count,
                stamps.stampsPerItem,
                goodsId,
                adapter.cartReturn(state),
                adapter.cartItemRemoveAnalyticsData(
                    goods,
                    newCount,
                    state,
                    effect
                )
            )
        }
    }

    /**
     * Example: 3 stamps per item with a new count of 2 gives 6. The result is null when the goods
     * has no promo chip prices.
     */
    fun getAnalyticsStamps(goods: Goods, newStampsPerItem: Int, newCount: Int): Int? {
        return if (goods.promoChipsPrices.isNotEmpty())
            newStampsPerItem * newCount
        else null
    }

    // Difference between the regular price and the price for the applied stamps
    fun getAnalyticsStampsDiscount(
        newStampsPerItem: Int,
        goods: Goods
    ): BigDecimal? {
        // Example: 5 stamps per item, a chip price of 80 for 5 chips and a regular cost of 100
        // give 20. If no chip entry matches, the applied price is zero, so the discount equals the
        // regular cost. The result is null when costRegular is null, and zero when no stamps are
        // applied.
        return if (goods.promoChipsPrices.isNotEmpty()) {
            if (newStampsPerItem != 0) {
                val appliedStampsPrice = goods.promoChipsPrices.find { newStampsPerItem == it.chips }
                    ?.price
                    ?: BigDecimal.ZERO
                goods.prices.costRegular?.subtract(appliedStampsPrice)
            } else {
                BigDecimal.ZERO
            }
        } else {
            null
        }
    }

    /**
     * State and effect accessors are passed in as function values, while navigation, analytics and
     * refusal behaviour are left to subclasses.
     */
    abstract class Adapter<Effect, State, StartGoodsOperation : Effect>(
        val effectFilter: (Flow<Effect>) -> Flow<StartGoodsOperation>,
        val goodsId: (StartGoodsOperation) -> String,
        val goodsIndex: (State, goodsId: String) -> Int,
        val goods: (State, goodsIndex: Int, goodsId: String) -> Goods,
        val localGoods: (State) -> Map<String, LocalGoods>,
        val operation: (StartGoodsOperation) -> GoodsOperationUtils.Operation,
        val cartReturn: suspend (State) -> CartReturn
    ) {
        abstract fun navigateToGoodsToOrder(): Boolean

        abstract fun cartItemAddAnalyticsData(
            goods: Goods,
            count: LocalGoods.GoodsCount,
            index: Int,
            stamps: Int?,
            discount: BigDecimal?,
            state: State,
            effect: StartGoodsOperation
        ): CartItemAnalyticsData.AddCartItem

        abstract fun cartItemRemoveAnalyticsData(
            goods: Goods,
            count: LocalGoods.GoodsCount,
            state: State,
            effect: StartGoodsOperation
        ): CartItemAnalyticsData.RemoveCartItem

        abstract suspend fun showCanNotDeleteGoods(collector: FlowCollector<Effect>, goodsId: String)
    }
}
