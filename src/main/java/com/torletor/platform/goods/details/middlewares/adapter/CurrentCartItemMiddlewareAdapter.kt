/*
 * Adapts the shared current-goods cart operation middleware to the goods details screen. The
 * constructor tells that middleware to react only to StartCurrentGoodsOperation effects, to read
 * the goods, its id and its local cart copy from GoodsDetailsState, and to take the operation from
 * the effect, with CartReturn.DEFAULT. The overrides supply the screen-specific parts: add and
 * remove analytics payloads tagged with the product page source, and router commands for the two
 * cart destinations.
 */
package com.torletor.platform.goods.details.middlewares.adapter

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.RemoveFromCartMethod
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.common.middleware.StartCurrentGoodsOperationMiddleware
import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.filterIsInstance
import java.math.BigDecimal

internal class CurrentCartItemMiddlewareAdapter(
    private val arguments: GoodsDetailsArguments,
    private val router: Router,
    private val cartCache: CartCache,
) : StartCurrentGoodsOperationMiddleware.Adapter<GoodsDetailsEffect, GoodsDetailsState, GoodsDetailsEffect.StartCurrentGoodsOperation>(
    effectFilter = { it.filterIsInstance<GoodsDetailsEffect.StartCurrentGoodsOperation>() },
    goods = GoodsDetailsState::goods,
    goodsId = GoodsDetailsState::goodsId,
    localGoods = GoodsDetailsState::localGoods,
    operation = GoodsDetailsEffect.StartCurrentGoodsOperation::operation,
    cartReturn = CartReturn.DEFAULT,
) {

    // Builds the add event from the goods itself, the screen's navigation arguments (category,
    // recipe, banner and set context) and the stamp values passed in; sourcePosition stays null
    // because the product page has no list position. fixed is true only when isPromo is exactly
    // true, so null counts as false, and editing reads the cached cart on each call, giving false
    // when no cart is cached.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        goodsCount: LocalGoods.GoodsCount,
        analyticsStamps: Int?,
        analyticsStampsDiscount: BigDecimal?,
    ) = CartItemAnalyticsData.AddCartItem(
        addRemoveSource = AddRemoveSource.PRODUCT_PAGE,
        categoryId = arguments.categoryId,
        category = arguments.category,
        subcategoryId = arguments.subcategoryId,
        subcategory = arguments.subcategory,
        itemName = goods.name,
        itemId = goods.id,
        itemPrice = goods.prices.cost,
        itemFullPrice = goods.prices.itemFullPrice(),
        itemRating = goods.rating?.rate,
        sourcePosition = null,
        quantity = goodsCount.count,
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
        editing = cartCache.getCart()?.isOrderUpdating == true,
        boughtEarlier = goods.isBoughtEarlier,
    )

    // The remove event carries fewer fields than the add event, with no recipe, banner or stamp
    // data, and always uses the REMOVE_ONE_FROM_PRODUCT_PAGE method whatever count goodsCount
    // holds.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        goodsCount: LocalGoods.GoodsCount,
    ) = CartItemAnalyticsData.RemoveCartItem(
        itemId = goods.id,
        category = arguments.category,
        subcategory = arguments.subcategory,
        addRemoveSource = AddRemoveSource.PRODUCT_PAGE,
        itemName = goods.name,
        itemPrice = goods.prices.cost,
        itemFullPrice = goods.prices.itemFullPrice(),
        itemRating = goods.rating?.rate,
        method = RemoveFromCartMethod.REMOVE_ONE_FROM_PRODUCT_PAGE,
        quantity = goodsCount.count,
    )

    override fun showCanNotDeleteGoods() {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }

    // Returns true unconditionally after issuing the navigation command.
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }
}
