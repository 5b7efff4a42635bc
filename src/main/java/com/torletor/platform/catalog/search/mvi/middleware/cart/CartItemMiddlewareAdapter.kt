package com.torletor.platform.catalog.search.mvi.middleware.cart

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.analytics.CartItemAnalyticsData.AddCartItem
import com.torletor.platform.cart.entity.LocalGoods.GoodsCount
import com.torletor.platform.cart.entity.analytics.AddRemoveSource.SEARCH
import com.torletor.platform.cart.entity.analytics.RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect.StartGoodsOperation
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.android.entity.selectedChipsName
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.navigation.Router

import java.math.BigDecimal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Binds the search screen to the shared goods-operation middleware. It reacts only to
 * StartGoodsOperation effects, finds goods by id in requireGoods(), and always uses
 * CartReturn.DEFAULT.
 */
internal class CartItemMiddlewareAdapter(
    private val cartCache: CartCache,
    private val router: Router
) : StartGoodsOperationMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState, StartGoodsOperation>(
    effects = { it.filterIsInstance<StartGoodsOperation>() },
    goodsId = { it.goodsId },
    indexOfGoodsById = { state, targetGoodsId ->
        state.requireGoods().indexOfFirst { it.goods.id == targetGoodsId }.also { index ->
            if (index < 0) {
                // indexOfFirst gives -1 when the id is absent. Failing here with the id in the
                // message keeps -1 from being passed on as a list index.
                error("There are no goods with id = $targetGoodsId")
            }
        }
    },
    goodsByIndex = { state, index, _ -> state.requireGoods()[index].goods },
    localGoodsById = { state -> state.goodsItemsState.localGoods },
    operation = { it.operation },
    cartReturn = { CartReturn.DEFAULT }
) {

    // emit goes unused. Instead of putting an effect on the flow, the router shows the
    // can't-delete message.
    override suspend fun showCanNotDeleteGoods(emit: FlowCollector<GoodsSearchEffect>, goodsId: String) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }

    // Navigates through the router and always reports true.
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    override fun cartItemAddAnalyticsData(
        goods: Goods,
        goodsCount: GoodsCount,
        index: Int,
        cartGoodsCount: Int?,
        cartTotalCost: BigDecimal?,
        state: GoodsSearchState,
        effect: StartGoodsOperation
    ): AddCartItem {
        // position is the zero-based index from indexOfGoodsById. A null isPromo, or a missing
        // cart or isOrderUpdating, is reported as false.
        return AddCartItem(
            source = SEARCH,
            selectedCategoryId = state.chipsState.selectedId,
            type = state.chipsState.chips?.selectedChipsName(state.chipsState.selectedId),
            name = goods.name,
            id = goods.id,
            cost = goods.prices.cost,
            fullPrice = goods.prices.itemFullPrice(),
            userRating = goods.rating?.rate,
            position = index,
            shortcutCount = goodsCount.count.toInt(),
            cartGoodsCount = cartGoodsCount,
            cartTotalCost = cartTotalCost,
            isPromo = goods.isPromo == true,
            isOrderUpdating = cartCache.cart?.isOrderUpdating == true,
            isBoughtEarlier = goods.isBoughtEarlier()
        )
    }

    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        goodsCount: GoodsCount,
        state: GoodsSearchState,
        effect: StartGoodsOperation
    ): CartItemAnalyticsData.RemoveCartItem {
        // Every removal from search is logged as REMOVE_ONE_FROM_LISTING. Unlike the add event, it
        // sends no selectedCategoryId.
        return CartItemAnalyticsData.RemoveCartItem(
            id = goods.id,
            source = SEARCH,
            type = state.chipsState.chips?.selectedChipsName(state.chipsState.selectedId),
            name = goods.name,
            cost = goods.prices.cost,
            fullPrice = goods.prices.itemFullPrice(),
            userRating = goods.rating?.rate,
            method = REMOVE_ONE_FROM_LISTING,
            productCount = goodsCount.count.toInt()

        )
    }

}
