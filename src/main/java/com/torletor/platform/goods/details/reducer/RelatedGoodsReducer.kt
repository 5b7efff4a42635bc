/*
 * Tracks the related-goods section. Load resets it to loading, Success stores the list with
 * animation flags off and merges the goods into localGoods, and Fail ends loading with an empty
 * list. Cart counts from the previously known local goods replace those in the fresh response, so
 * counts seen earlier carry over. Navigation effects leave state unchanged.
 */
package com.torletor.platform.goods.details.reducer

import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsState
import com.torletor.platform.goods.entity.Goods

internal class RelatedGoodsReducer(private val allPreviousLocalGoods: Map<String, LocalGoods>) : (GoodsDetailsEffect.RelatedGoods, GoodsDetailsState) -> GoodsDetailsState {

    override fun invoke(
        effect: GoodsDetailsEffect.RelatedGoods,
        state: GoodsDetailsState
    ) = when (effect) {
        GoodsDetailsEffect.RelatedGoods.Load -> state.copy(
            relatedGoodsState = GoodsDetailsReducer.relatedGoodsInitialState()
        )
        is GoodsDetailsEffect.RelatedGoods.Success -> {
            val relatedGoods = GoodsDetailsState.RelatedGoodsState(
                isLoading = false,
                relatedGoodsWithAnimation = effect.goodsList.map { GoodsWithAnimation(false, it) }
            )
            // Every related goods is merged into the local map through putAll, after its cart
            // count has been replaced wherever a previous entry exists.
            val localGoods = state.localGoods.let { localGoodsMap ->
                val list = effect.goodsList.map { findPreviousLocalGoodsValue(it) }
                with(LocalGoodsUtils) { localGoodsMap.putAll(list) }
            }
            state.copy(
                relatedGoodsState = relatedGoods,
                localGoods = localGoods
            )
        }
        is GoodsDetailsEffect.RelatedGoods.Fail -> state.copy(
            relatedGoodsState = GoodsDetailsState.RelatedGoodsState(isLoading = false, relatedGoodsWithAnimation = emptyList())
        )
        is GoodsDetailsEffect.RelatedGoods.GoToAllRelatedGoods,
        is GoodsDetailsEffect.RelatedGoods.GoToRelatedGoods -> state
    }

    /**
     * Example: a goods with inCartCount null whose id maps to a previous entry with count 3 comes
     * back as a copy with inCartCount 3. Ids without a previous entry are returned as given.
     */
    private fun findPreviousLocalGoodsValue(goods: Goods) : Goods {
        val previousLocalGoodsValue = allPreviousLocalGoods[goods.id]
        return if (previousLocalGoodsValue == null) goods
        else goods.copy(inCartCount = previousLocalGoodsValue.goodsCount.count)
    }
}
