/*
 * Adapts the shared start-goods-operation middleware to the all-reviews screen. The base class
 * gets a set of extractors: the effect stream is narrowed to GoodsOperation.Start effects, and the
 * state supplies the goods, its id and the local goods. Each start effect supplies its operation,
 * and CartReturn.DEFAULT is passed as a fixed argument. The overrides build the add and remove
 * analytics payloads from the goods and the screen arguments, and turn two cart outcomes into
 * Router commands.
 */
package com.torletor.platform.goods.comments.all.middlewares

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.RemoveFromCartMethod
import com.torletor.platform.goods.CommentsAllArguments
import com.torletor.platform.goods.comments.all.CommentsAllEffect
import com.torletor.platform.goods.comments.all.CommentsAllState
import com.torletor.platform.goods.common.middleware.StartCurrentGoodsOperationMiddleware
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.filterIsInstance
import java.math.BigDecimal

/**
 * Arguments and router are used only by the overrides below; cartCache is read only to flag
 * whether the cart's order is being updated when an item is added.
 */
internal class CurrentCartItemMiddlewareAdapter(
    private val arguments: CommentsAllArguments,
    private val router: Router,
    private val cartCache: CartCache
) : StartCurrentGoodsOperationMiddleware.Adapter<CommentsAllEffect,
        CommentsAllState,
        CommentsAllEffect.GoodsOperation.Start>(
    { it.filterIsInstance<CommentsAllEffect.GoodsOperation.Start>() },
    CommentsAllState::goods,
    { state -> state.goods.id },
    CommentsAllState::localGoods,
    CommentsAllEffect.GoodsOperation.Start::operation,
    CartReturn.DEFAULT
) {

    // Category, recipe, banner and promo fields come from the screen arguments, not from the
    // goods. A null isPromo or a missing cart counts as false.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        goodsCount: LocalGoods.GoodsCount,
        analyticsStamps: Int?,
        analyticsStampsDiscount: BigDecimal?
    ): CartItemAnalyticsData.AddCartItem =
        CartItemAnalyticsData.AddCartItem(
            itemId = goods.id,
            category = arguments.category,
            categoryId = arguments.categoryId,
            subcategory = arguments.subcategory,
            subcategoryId = arguments.subcategoryId,
            addRemoveSource = AddRemoveSource.ALL_REVIEWS,
            itemPrice = goods.prices.cost,
            itemName = goods.name,
            quantity = goodsCount.count,
            sourcePosition = null,
            itemFullPrice = goods.prices.itemFullPrice(),
            itemRating = goods.rating?.rate,
            recipeId = arguments.recipeId,
            recipeName = arguments.recipeName,
            bannerId = arguments.bannerId,
            bannerName = arguments.bannerName,
            bannerNumber = arguments.bannerNumber,
            bannerPlace = arguments.bannerPlace,
            setId = arguments.setId,
            stamps = analyticsStamps,
            stampsDiscount = analyticsStampsDiscount,
            fixed = goods.isPromo == true,
            editing = cartCache.cart?.isOrderUpdating == true,
            boughtEarlier = goods.isBoughtEarlier
        )

    // Carries fewer fields than the add payload: no category or subcategory ids and no recipe,
    // banner, set or stamp data. The removal method is always REMOVE_ONE_FROM_ALL_REVIEWS.
    // Quantity is taken directly from goodsCount.count, the same way as on add.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        goodsCount: LocalGoods.GoodsCount
    ): CartItemAnalyticsData.RemoveCartItem =
        CartItemAnalyticsData.RemoveCartItem(
            itemId = goods.id,
            category = arguments.category,
            subcategory = arguments.subcategory,
            addRemoveSource = AddRemoveSource.ALL_REVIEWS,
            itemName = goods.name,
            itemPrice = goods.prices.cost,
            itemFullPrice = goods.prices.itemFullPrice(),
            itemRating = goods.rating?.rate,
            quantity = goodsCount.count,
            method = RemoveFromCartMethod.REMOVE_ONE_FROM_ALL_REVIEWS
        )

    override fun showCanNotDeleteGoods() {
        // Only emits a router command; neither the screen state nor the cart is changed here.
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }

    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        // The result is true on every call because navigation is issued without any check, so this
        // adapter never reports the false case.
        return true
    }
}
