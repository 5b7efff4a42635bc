/*
 * Connects the search screen's MVI state and effects to the shared start-goods-operation
 * middleware. Only StartGoodsOperation effects are picked up, and each goods id is resolved to its
 * position and Goods in the search results. Cases where goods cannot be removed, and opening the
 * goods-to-order screen, go through the Router. Add and remove analytics payloads are built from
 * the goods, its count and the selected chip category, and the cart return value is always
 * CartReturn.DEFAULT.
 */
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

internal class CartItemMiddlewareAdapter(
    private val cartCache: CartCache,
    private val router: Router
) : StartGoodsOperationMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState, StartGoodsOperation>(
    effectFilter = { it.filterIsInstance<StartGoodsOperation>() },
    goodsId = { it.goodsId },
    goodsIndex = { state, targetGoodsId ->
        CartItemMiddlewareAdapterKt.requireGoods(state).indexOfFirst { it.goods.id == targetGoodsId }.also { index ->
            if (index < 0) {
                // An id missing from the results throws IllegalStateException instead of passing
                // -1 on. For example, indexOfFirst returning -1 fails here, so the goods lambda
                // never indexes the list with -1.
                error("There are no goods with id = $targetGoodsId")
            }
        }
    },
    goods = { state, index, _ -> CartItemMiddlewareAdapterKt.requireGoods(state)[index].goods },
    localGoods = { state -> state.goodsItemsState.localGoods },
    operation = { it.operation },
    cartReturn = { CartReturn.DEFAULT }
) {

    override suspend fun showCanNotDeleteGoods(emit: FlowCollector<GoodsSearchEffect>, goodsId: String) {
        // The message is shown through a router command rather than by emitting an effect through
        // emit.
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }

    override fun navigateToGoodsToOrder(): Boolean {
        // Always returns true after issuing the navigation command.
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    override fun cartItemAddAnalyticsData(
        goods: Goods,
        goodsCount: GoodsCount,
        index: Int,
        stamps: Int?,
        stampsDiscount: BigDecimal?,
        state: GoodsSearchState,
        effect: StartGoodsOperation
    ): AddCartItem {
        // categoryId is the selected chip id and category is that chip's name, which is null when
        // no chips are loaded. Subcategory, recipe, banner and set fields stay null for search.
        // fixed is true only when isPromo is true, so null counts as false. editing is true only
        // when a cached cart exists and is updating an order.
        return AddCartItem(
            addRemoveSource = SEARCH,
            categoryId = state.chipsState.selectedId,
            category = state.chipsState.chips?.selectedChipsName(state.chipsState.selectedId),
            subcategoryId = null,
            subcategory = null,
            itemName = goods.name,
            itemId = goods.id,
            itemPrice = goods.prices.cost,
            itemFullPrice = goods.prices.itemFullPrice(),
            itemRating = goods.rating?.rate,
            sourcePosition = index,
            quantity = goodsCount.count,
            recipeId = null,
            recipeName = null,
            bannerId = null,
            bannerName = null,
            bannerNumber = null,
            bannerPlace = null,
            setId = null,
            stamps = stamps,
            stampsDiscount = stampsDiscount,
            fixed = goods.isPromo == true,
            editing = cartCache.getCart()?.isOrderUpdating == true,
            boughtEarlier = goods.isBoughtEarlier
        )
    }

    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        goodsCount: GoodsCount,
        state: GoodsSearchState,
        effect: StartGoodsOperation
    ): CartItemAnalyticsData.RemoveCartItem {
        // Unlike the add payload, this carries no category id or position, and it tags the removal
        // as one unit removed from a listing.
        return CartItemAnalyticsData.RemoveCartItem(
            itemId = goods.id,
            addRemoveSource = SEARCH,
            category = state.chipsState.chips?.selectedChipsName(state.chipsState.selectedId),
            subcategory = null,
            itemName = goods.name,
            itemPrice = goods.prices.cost,
            itemFullPrice = goods.prices.itemFullPrice(),
            itemRating = goods.rating?.rate,
            method = REMOVE_ONE_FROM_LISTING,
            quantity = goodsCount.count

        )
    }

}
