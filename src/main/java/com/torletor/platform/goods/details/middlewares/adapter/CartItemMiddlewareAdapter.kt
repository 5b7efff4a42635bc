/*
 * Adapts the generic start-goods-operation middleware to the goods details screen, where cart
 * operations come from the related-goods list. The constructor lambdas pick StartGoodsOperation
 * effects out of the effect flow and read the goods id and operation from each one. The goods
 * itself is found by locating its id in state.relatedGoodsState.relatedGoodsWithAnimation. The
 * overrides send navigation through the Router. They also build add and remove analytics records
 * from the screen's GoodsDetailsArguments, the goods and the cart cache, always tagged with the
 * SIMILAR_PRODUCTS source.
 */
package com.torletor.platform.goods.details.middlewares.adapter

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.RemoveFromCartMethod
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.navigation.Router
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The goods lambda indexes relatedGoodsWithAnimation with the position that goodsIndex returned,
 * so both must see the same state. For example, id "b" in the list [a, b] gives index 1, and goods
 * then reads element 1. cartReturn ignores its input and always yields CartReturn.DEFAULT.
 */
internal class CartItemMiddlewareAdapter(
    private val arguments: GoodsDetailsArguments,
    private val router: Router,
    private val cartCache: CartCache,
) : StartGoodsOperationMiddleware.Adapter<
    GoodsDetailsEffect,
    GoodsDetailsState,
    GoodsDetailsEffect.StartGoodsOperation>(
    effectFilter = { effects -> effects.filterIsInstance<GoodsDetailsEffect.StartGoodsOperation>() },
    goodsId = GoodsDetailsEffect.StartGoodsOperation::goodsId,
    goodsIndex = { state, goodsId ->
        val index = state.relatedGoodsState.relatedGoodsWithAnimation.indexOfFirst { relatedGoods ->
            goodsId == relatedGoods.goods.id
        }
        if (index < 0) {
            // An id missing from the related list makes indexOfFirst return -1. That case throws
            // IllegalStateException here instead of passing a negative index on to the goods
            // lambda.
            error("There are no related goods with id = $goodsId")
        }
        index
    },
    goods = { state, index, _ -> state.relatedGoodsState.relatedGoodsWithAnimation[index].goods },
    localGoods = GoodsDetailsState::localGoods,
    operation = GoodsDetailsEffect.StartGoodsOperation::operation,
    cartReturn = { _ -> CartReturn.DEFAULT },
) {

    // Always reports true after issuing OpenGoodsToOrder through the router.
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    // Emits nothing to the collector. The notice is shown only through the router command, and
    // goodsId is unused.
    override suspend fun showCanNotDeleteGoods(collector: FlowCollector<GoodsDetailsEffect>, goodsId: String) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }

    // Category, recipe, banner and set context comes from the navigation arguments, not from the
    // goods. editing is true only when a cached cart exists and is updating an order. fixed is
    // true only when isPromo is exactly true, so null counts as false.
    @Suppress("DEPRECATION")
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        goodsCount: LocalGoods.GoodsCount,
        cardPosition: Int,
        impulseBlockGoodsCount: Int?,
        impulseBlockFullPrice: BigDecimal?,
        state: GoodsDetailsState,
        effect: GoodsDetailsEffect.StartGoodsOperation,
    ): CartItemAnalyticsData.AddCartItem =
        CartItemAnalyticsData.AddCartItem(
            addRemoveSource = AddRemoveSource.SIMILAR_PRODUCTS,
            categoryId = arguments.categoryId,
            category = arguments.category,
            subcategoryId = arguments.subcategoryId,
            subcategory = arguments.subcategory,
            itemName = goods.name,
            itemId = goods.id,
            itemPrice = goods.prices.cost,
            itemFullPrice = goods.prices.itemFullPrice(),
            itemRating = goods.rating?.rate,
            sourcePosition = cardPosition,
            quantity = goodsCount.count,
            recipeId = arguments.recipeId,
            recipeName = arguments.recipeName,
            bannerId = arguments.bannerId,
            bannerName = arguments.bannerName,
            bannerNumber = arguments.bannerNumber,
            bannerPlace = arguments.bannerPlace,
            setId = arguments.setId,
            stamps = impulseBlockGoodsCount,
            stampsDiscount = impulseBlockFullPrice,
            fixed = goods.isPromo == true,
            editing = cartCache.getCart()?.isOrderUpdating == true,
            boughtEarlier = goods.isBoughtEarlier,
        )

    // Unlike the add record, this carries only category names, no ids, and always uses the
    // REMOVE_ONE_FROM_PRODUCT_PAGE method. state and effect are unused.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        goodsCount: LocalGoods.GoodsCount,
        state: GoodsDetailsState,
        effect: GoodsDetailsEffect.StartGoodsOperation,
    ): CartItemAnalyticsData.RemoveCartItem =
        CartItemAnalyticsData.RemoveCartItem(
            itemId = goods.id,
            category = arguments.category,
            subcategory = arguments.subcategory,
            addRemoveSource = AddRemoveSource.SIMILAR_PRODUCTS,
            itemName = goods.name,
            itemPrice = goods.prices.cost,
            itemFullPrice = goods.prices.itemFullPrice(),
            itemRating = goods.rating?.rate,
            method = RemoveFromCartMethod.REMOVE_ONE_FROM_PRODUCT_PAGE,
            quantity = goodsCount.count,
        )
}
