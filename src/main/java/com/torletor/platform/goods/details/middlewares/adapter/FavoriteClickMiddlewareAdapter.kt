/*
 * Connects the goods-details screen to the shared favorite-click middleware by selecting
 * ToggleFavorites.OnClick effects and treating the user as authorized only once a state arrives
 * with a non-null isAuthorized that is true. The clicked item is resolved from state by getGoods.
 * The same lookup feeds both the id and inFavorites pair and the analytics payload, so both refer
 * to the same main or related item.
 */
package com.torletor.platform.goods.details.middlewares.adapter

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.analytics.FavoriteCartItemAnalyticsData
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

/**
 * Адаптер [FavoriteClickMiddlewareAdapter] для обработки кликов по кнопке избранного.
 */
class FavoriteClickMiddlewareAdapter(
    private val router: Router,
    private val arguments: GoodsDetailsArguments
) : FavoriteClickMiddleware.Adapter<GoodsDetailsEffect, GoodsDetailsState, GoodsDetailsEffect.ToggleFavorites.OnClick>(
    effectFilter = { it.filterIsInstance<GoodsDetailsEffect.ToggleFavorites.OnClick>() },
    isAuthorized = { flow -> flow.first { it.isAuthorized != null }.isAuthorized == true },
    goodsIdAndInFavorites = { effect, state ->
        getGoods(effect.goodsId, state)?.run { id to inFavorites }
    }
) {

    // Opens phone entry with ADD_FAVORITE as the source.
    override fun navigateToAuthEnterPhone() {
        router.navigate(GoodsNavigationCommand.OpenAuthEnterPhone(source = EnterPhoneSource.ADD_FAVORITE))
    }

    // Category and subcategory come from the screen arguments, not from the goods, so related
    // goods get the screen's values.
    override fun cartItemFavoritesData(
        effect: GoodsDetailsEffect.ToggleFavorites.OnClick,
        state: GoodsDetailsState
    ): FavoriteCartItemAnalyticsData {
        val goods = getGoods(effect.goodsId, state)
        return if (goods != null) {
            FavoriteCartItemAnalyticsData(
                itemId = goods.id,
                category = arguments.category,
                subcategory = arguments.subcategory,
                addRemoveSource = effect.source,
                itemName = goods.name,
                itemPrice = goods.prices.cost,
                itemFullPrice = goods.prices.itemFullPrice(),
                itemRating = goods.rating?.rate,
            )
        } else {
            // Goods missing from both the main and related state yield the EMPTY payload instead
            // of failing.
            FavoriteCartItemAnalyticsData.EMPTY
        }
    }

}

/**
 * Returns the main goods when the id equals state.goodsId. Otherwise it returns the first related
 * entry whose goods have that id, or null if none match.
 */
fun getGoods(id: String, state: GoodsDetailsState): Goods? =
    if (id == state.goodsId) {
        state.goods
    } else {
        // The elvis return exits the whole expression-bodied function with null.
        val relatedGoodsWithAnimation = state.relatedGoodsState.relatedGoodsWithAnimation.find {
            it.goods.id == id
        } ?: return null

        relatedGoodsWithAnimation.goods
    }
