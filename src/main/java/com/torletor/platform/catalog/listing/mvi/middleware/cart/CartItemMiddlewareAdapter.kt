/*
 * Connects the goods listing to the shared start-goods-operation middleware. It picks
 * StartGoodsOperation effects out of the effect stream and reads the goods id and operation from
 * each. It finds the item's position in the listing state and takes the goods and local cart
 * counts from that same state. The middleware then calls the overrides below to navigate, to build
 * add and remove analytics events, and to report that an item cannot be deleted. The analytics
 * draw on the listing arguments fixed at construction, the chip selection in the current state,
 * and the cart cache's order-updating flag.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.cart

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.RemoveFromCartMethod
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware
import com.torletor.platform.catalog.analytics.additional.ListingName
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.android.entity.selectedChipsName
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import java.math.BigDecimal

/**
 * Adapts the listing's state and effects to StartGoodsOperationMiddleware. The position lookup
 * throws IllegalStateException when the goods id is not in the current list, and the cart return is
 * always CartReturn.DEFAULT.
 */
internal class CartItemMiddlewareAdapter(
    private val arguments: GoodsListingArguments,
    private val cartCache: CartCache,
    private val router: Router
) : StartGoodsOperationMiddleware.Adapter<GoodsListingEffect, GoodsListingState, GoodsListingEffect.StartGoodsOperation>(
    effectFilter = { it.filterIsInstance<GoodsListingEffect.StartGoodsOperation>() },
    goodsId = GoodsListingEffect.StartGoodsOperation::goodsId,
    goodsIndex = { state, goodsId ->
        CartItemMiddlewareAdapterKt.requireGoods(state).indexOfFirst { it.goods.id == goodsId }
            .also { check(it >= 0) { "There are no goods with id = $goodsId" } }
    },
    goods = { state, position, _ -> CartItemMiddlewareAdapterKt.requireGoods(state)[position].goods },
    localGoods = { it.goodsItemsState.localGoods },
    operation = GoodsListingEffect.StartGoodsOperation::operation,
    cartReturn = { CartReturn.DEFAULT }
) {

    // Opens the goods-to-order screen through the router. It always returns true, so the
    // middleware is always told that the navigation was handled.
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    // Builds the add-to-cart event. Subcategory data prefers the chip selected in state over the
    // arguments. For example, with selectedId "x", the id is "x" and the name is the name of chip
    // "x". The name falls back to the arguments when chips are null or the lookup yields null.
    // Recipe, banner and set fields are left null. fixed is true only when isPromo is exactly
    // true, so null counts as false. editing is true only when a cached cart exists and is being
    // updated.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        goodsCount: LocalGoods.GoodsCount,
        position: Int,
        stamps: Int?,
        stampsDiscount: BigDecimal?,
        state: GoodsListingState,
        effect: GoodsListingEffect.StartGoodsOperation
    ): CartItemAnalyticsData.AddCartItem = CartItemAnalyticsData.AddCartItem(
        itemId = goods.id,
        itemName = goods.name,
        addRemoveSource = if (arguments.listingName == ListingName.DEEPLINK) {
            // Only a listing opened with ListingName.DEEPLINK reports the DEEPLINK source.
            AddRemoveSource.DEEPLINK
        } else {
            // Every other listing name, including a null one, is reported as a catalog add.
            AddRemoveSource.CATALOG
        },
        categoryId = arguments.categoryAnalytics?.id,
        category = arguments.categoryAnalytics?.name,
        subcategoryId = state.chipsState.selectedId ?: arguments.subcategoryAnalytics?.id,
        subcategory = state.chipsState.chips?.selectedChipsName(state.chipsState.selectedId)
            ?: arguments.subcategoryAnalytics?.name,
        sourcePosition = position,
        itemPrice = goods.prices.cost,
        itemFullPrice = goods.prices.itemFullPrice(),
        itemRating = goods.rating?.rate,
        quantity = goodsCount.count,
        recipeId = null,
        recipeName = null,
        bannerId = null,
        bannerName = null,
        bannerNumber = null,
        bannerPlace = null,
        setId = null,
        fixed = goods.isPromo == true,
        editing = cartCache.cart?.isOrderUpdating == true,
        boughtEarlier = goods.isBoughtEarlier,
        stamps = stamps,
        stampsDiscount = stampsDiscount
    )

    // Builds the remove event with the same subcategory fallback and source rule as the add event.
    // It carries no category or subcategory ids, and its method is always REMOVE_ONE_FROM_LISTING.
    // The state's position is not used.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        goodsCount: LocalGoods.GoodsCount,
        state: GoodsListingState,
        effect: GoodsListingEffect.StartGoodsOperation
    ): CartItemAnalyticsData.RemoveCartItem = CartItemAnalyticsData.RemoveCartItem(
        itemId = goods.id,
        category = arguments.categoryAnalytics?.name,
        subcategory = state.chipsState.chips?.selectedChipsName(state.chipsState.selectedId)
            ?: arguments.subcategoryAnalytics?.name,
        addRemoveSource = if (arguments.listingName == ListingName.DEEPLINK) {
            AddRemoveSource.DEEPLINK
        } else {
            AddRemoveSource.CATALOG
        },
        itemName = goods.name,
        itemPrice = goods.prices.cost,
        itemFullPrice = goods.prices.itemFullPrice(),
        itemRating = goods.rating?.rate,
        method = RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING,
        quantity = goodsCount.count
    )

    // Shows the cannot-delete message through the router only. Nothing is emitted to the
    // collector, and goodsId is not used.
    override suspend fun showCanNotDeleteGoods(collector: FlowCollector<GoodsListingEffect>, goodsId: String) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }

}
