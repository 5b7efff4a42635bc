/*
 * Connects the goods-search screen's MVI streams to the shared favorites-click middleware. The
 * constructor passes three lambdas. The first keeps only favorite-click effects. The second
 * suspends until a state reports an authorization status, then says whether it is true. The third
 * turns a click into the clicked goods' id and current favorite flag. The overrides send users to
 * phone entry and build analytics data for a click.
 */
package com.torletor.platform.catalog.search.mvi.middleware.cart

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.analytics.CartItemAnalytics
import com.torletor.platform.cart.analytics.FavoriteCartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.android.entity.selectedChipsName
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

/**
 * The authorization lambda suspends with no timeout, so it waits for as long as every emitted
 * state has a null isAuthorized.
 */
class FavoriteClickMiddlewareAdapter(
    private val router: Router,
    private val cartItemAnalytics: CartItemAnalytics
) : FavoriteClickMiddleware.Adapter<
        GoodsSearchEffect,
        GoodsSearchState,
        GoodsSearchEffect.Favorites.OnClick>(
    { effects ->
        effects.filterIsInstance<GoodsSearchEffect.Favorites.OnClick>()
    },
    { states ->
        // Waits for the first state with a known authorization status
        states.first { it.isAuthorized != null }.isAuthorized == true
    },
    { click, searchState ->
        val goods = searchState.getGoods(click)

        // A click whose goods id is not among the loaded items gives null instead of an (id,
        // inFavorites) pair.
        if (goods == null) {
            null
        } else {
            (goods.id to goods.inFavorites)
        }
    }
) {

    // Opens phone-number entry and passes the ADD_FAVORITE source with it.
    override fun navigateToAuthEnterPhone() {
        router.navigate(GoodsNavigationCommand.OpenAuthEnterPhone(EnterPhoneSource.ADD_FAVORITE))
    }

    // Looks the goods up in the given state again. When no item matches, it returns EMPTY rather
    // than partly filled data.
    override fun cartItemFavoritesData(
        effect: GoodsSearchEffect.Favorites.OnClick,
        state: GoodsSearchState
    ): FavoriteCartItemAnalyticsData {

        val addRemoveSource = AddRemoveSource.SEARCH

        val goods = state.getGoods(effect)

        return goods?.run {
            FavoriteCartItemAnalyticsData(
                itemId = id,
                addRemoveSource = addRemoveSource,
                category = state.chipsState.chips?.let {
                    // Category is set only when chips are loaded; with null chips it stays null.
                    it.selectedChipsName(
                        idCategory = state.chipsState.selectedId
                    )
                },
                subcategory = null,
                itemName = name,
                itemPrice = prices.cost,
                itemFullPrice = prices.itemFullPrice(),
                itemRating = rating?.rate
            )
        } ?: FavoriteCartItemAnalyticsData.EMPTY
    }
}
