/*
 * Connects the scan history screen to the shared cart middleware that starts goods operations. The
 * constructor lambdas tell the base class how to pick effects out of the stream, how to find the
 * row for an effect's goods id, where to read cart counts (goodsItemsState.localGoods) and which
 * operation to run, with CartReturn.DEFAULT as the fixed return value. The overrides add what is
 * specific to this screen: router navigation for the can-not-delete message and for the
 * goods-to-order screen, and analytics payloads tagged with the scan history source.
 */
package com.torletor.platform.catalog.scanHistory.mvi.middleware.cart

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.RemoveFromCartMethod
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryEffect
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryEffect.StartGoodsOperation
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.navigation.Router
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Rows are matched by goods id. An id not found in CartItemMiddlewareAdapterKt.requireGoods(state) throws
 * IllegalStateException instead of passing on -1. The goods lookup then reads by that index and
 * ignores the id, so both lambdas must see the same list. Only StartGoodsOperation effects are
 * passed on.
 */
class CartItemMiddlewareAdapter(
    private val cartCache: CartCache,
    private val router: Router
) : StartGoodsOperationMiddleware.Adapter<ScanHistoryEffect, ScanHistoryState, StartGoodsOperation>(
    { flowOfEffects: Flow<ScanHistoryEffect> -> flowOfEffects.filterIsInstance<StartGoodsOperation>() },
    StartGoodsOperation::goodsId,
    { state: ScanHistoryState, goodsId: String ->
        CartItemMiddlewareAdapterKt.requireGoods(state).indexOfFirst { goodsId == it.goods.id }
            .takeIf { it >= 0 } ?: throw IllegalStateException("There are no goods with id = $goodsId")
    },
    { state: ScanHistoryState, index: Int, _: String -> CartItemMiddlewareAdapterKt.requireGoods(state)[index].goods },
    { it.goodsItemsState.localGoods },
    StartGoodsOperation::operation,
    { CartReturn.DEFAULT }
) {

    // Emits nothing into the collector and ignores goodsId; the message is shown only by
    // navigating the router.
    override suspend fun showCanNotDeleteGoods(collector: FlowCollector<ScanHistoryEffect>, goodsId: String) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }

    // Navigates first and then returns true, so whenever this returns, the base class gets true
    // from this screen.
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    // Builds the removal event from the goods fields and the count the base class passes in. The
    // method is always REMOVE_ONE_FROM_SCAN_HISTORY whatever that count is, and state and effect
    // are not read.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        goodsCount: LocalGoods.GoodsCount,
        state: ScanHistoryState,
        effect: StartGoodsOperation
    ) = CartItemAnalyticsData.RemoveCartItem(
        itemId = goods.id,
        category = goods.categoryName,
        subcategory = goods.subcategoryName,
        addRemoveSource = AddRemoveSource.SCAN_HISTORY,
        itemName = goods.name,
        itemPrice = goods.prices.cost,
        itemFullPrice = goods.prices.itemFullPrice(),
        itemRating = goods.rating?.rate,
        method = RemoveFromCartMethod.REMOVE_ONE_FROM_SCAN_HISTORY,
        quantity = goodsCount.count,
    )

    // Ids for category, subcategory, recipe, banner and set are left null here. fixed is true only
    // when isPromo is exactly true, so null counts as false, and editing falls back to false when
    // cartCache holds no cart. position, stamps and stampsDiscount are passed through unchanged.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        goodsCount: LocalGoods.GoodsCount,
        position: Int,
        stamps: Int?,
        stampsDiscount: BigDecimal?,
        state: ScanHistoryState,
        effect: StartGoodsOperation
    ) = CartItemAnalyticsData.AddCartItem(
        addRemoveSource = AddRemoveSource.SCAN_HISTORY,
        categoryId = null,
        category = goods.categoryName,
        subcategoryId = null,
        subcategory = goods.subcategoryName,
        itemName = goods.name,
        itemId = goods.id,
        itemPrice = goods.prices.cost,
        itemFullPrice = goods.prices.itemFullPrice(),
        itemRating = goods.rating?.rate,
        sourcePosition = position,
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
        editing = cartCache.cart?.isOrderUpdating ?: false,
        boughtEarlier = goods.isBoughtEarlier
    )
}
