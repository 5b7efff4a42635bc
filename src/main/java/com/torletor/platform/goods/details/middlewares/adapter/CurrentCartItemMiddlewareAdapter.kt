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

/**
 * Binds the shared current-goods operation middleware to this screen. Only
 * StartCurrentGoodsOperation effects reach it, and the goods, id, local goods and operation are
 * read from GoodsDetailsState.
 */
internal class CurrentCartItemMiddlewareAdapter(
    private val arguments: GoodsDetailsArguments,
    private val router: Router,
    private val cartCache: CartCache,
) : StartCurrentGoodsOperationMiddleware.Adapter<GoodsDetailsEffect, GoodsDetailsState, GoodsDetailsEffect.StartCurrentGoodsOperation>(
    filter = { it.filterIsInstance<GoodsDetailsEffect.StartCurrentGoodsOperation>() },
    goodsGetter = GoodsDetailsState::goods,
    goodsIdGetter = GoodsDetailsState::goodsId,
    localGoodsGetter = GoodsDetailsState::localGoods,
    operationGetter = GoodsDetailsEffect.StartCurrentGoodsOperation::operation,
    returnValue = CartReturn.DEFAULT,
) {

    // Category, recipe, banner and set fields come from the screen arguments, not from the goods.
    // discount is always null. Nullable flags collapse to false: a missing cart makes fromCheckout
    // false, and a null isPromo makes wareIsOnWeek false.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        goodsCount: LocalGoods.GoodsCount,
        setsAmount: Int?,
        setsPrice: BigDecimal?,
    ) = CartItemAnalyticsData.AddCartItem(
        source = AddRemoveSource.PRODUCT_PAGE,
        groupId = arguments.categoryId,
        groupName = arguments.category,
        subGroupId = arguments.subcategoryId,
        subGroupName = arguments.subcategory,
        itemName = goods.name,
        itemCode = goods.id,
        priceRegular = goods.prices.cost,
        priceDiscount = goods.prices.itemFullPrice(),
        rating = goods.rating?.rate,
        discount = null,
        count = goodsCount.count,
        recipeId = arguments.recipeId,
        recipeName = arguments.recipeName,
        bannerId = arguments.bannerId,
        bannerName = arguments.bannerName,
        bannerNumber = arguments.bannerNumber,
        bannerPlace = arguments.bannerPlace,
        setId = arguments.setId,
        combo = setsAmount,
        comboPrice = setsPrice,
        wareIsOnWeek = goods.isPromo == true,
        fromCheckout = cartCache.getCart()?.isOrderUpdating == true,
        isRepeat = goods.isBoughtEarlier,
    )

    // The method is always REMOVE_ONE_FROM_PRODUCT_PAGE, while quantity still carries
    // goodsCount.count as given.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        goodsCount: LocalGoods.GoodsCount,
    ) = CartItemAnalyticsData.RemoveCartItem(
        itemCode = goods.id,
        groupName = arguments.category,
        subGroupName = arguments.subcategory,
        source = AddRemoveSource.PRODUCT_PAGE,
        itemName = goods.name,
        priceRegular = goods.prices.cost,
        priceDiscount = goods.prices.itemFullPrice(),
        rating = goods.rating?.rate,
        method = RemoveFromCartMethod.REMOVE_ONE_FROM_PRODUCT_PAGE,
        quantity = goodsCount.count,
    )

    override fun showCanNotDeleteGoods() {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }

    // Always returns true once the navigation command is issued.
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }
}
