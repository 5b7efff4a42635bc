/*
 * Connects the goods listing to the shared favorite-click middleware. It picks favorite click
 * effects out of the effect stream and reads the authorization status and the clicked goods from
 * listing state. It also supplies navigation to the auth screen and the analytics data for the
 * click. Both the id/favorite pair and the analytics payload look up the clicked goods through
 * getGoods, so they always agree on which item was clicked.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.cart

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.analytics.FavoriteCartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.catalog.analytics.additional.ListingName
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.android.entity.selectedChipsName
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

/**
 * isAuthorized suspends until a state has a non-null isAuthorized and then gives true only for
 * true, so false yields false. goodsIdAndInFavorites gives null when the clicked id is not among
 * the loaded items.
 */
internal class FavoriteClickMiddlewareAdapter(
    private val router: Router,
    private val arguments: GoodsListingArguments
) : FavoriteClickMiddleware.Adapter<GoodsListingEffect, GoodsListingState, GoodsListingEffect.Favorites.OnClick>(
    effectFilter = { effects ->
        effects.filterIsInstance<GoodsListingEffect.Favorites.OnClick>()
    },
    // Waits for the first state with a known authorization status
    isAuthorized = { states ->
        states.first { thisState ->
            thisState.isAuthorized != null
        }.isAuthorized == true
    },
    goodsIdAndInFavorites = { effect, state ->
        state.getGoods(effect)?.let { goods -> goods.id to goods.inFavorites }
    }
) {

    // Opens the phone-entry auth screen with ADD_FAVORITE as its source.
    override fun navigateToAuthEnterPhone() = router.navigate(
        GoodsNavigationCommand.OpenAuthEnterPhone(
            source = EnterPhoneSource.ADD_FAVORITE
        )
    )

    override fun cartItemFavoritesData(
        effect: GoodsListingEffect.Favorites.OnClick,
        state: GoodsListingState
    ): FavoriteCartItemAnalyticsData {
        val goods = state.getGoods(effect)
        return if (goods != null) {
            // The subcategory uses the selected chip's name and falls back to the argument
            // subcategory when chips are null or no name results.
            FavoriteCartItemAnalyticsData(
                itemId = goods.id,
                category = arguments.categoryAnalytics?.name,
                subcategory = state.chipsState.chips?.selectedChipsName(state.chipsState.selectedId)
                    ?: arguments.subcategoryAnalytics?.name,
                addRemoveSource = when (arguments.listingName) {
                    // Only a DEEPLINK listing is reported as DEEPLINK; every other listing name,
                    // including null, counts as CATALOG.
                    ListingName.DEEPLINK -> AddRemoveSource.DEEPLINK
                    else -> AddRemoveSource.CATALOG
                },
                itemName = goods.name,
                itemPrice = goods.prices.cost,
                itemFullPrice = goods.prices.itemFullPrice(),
                itemRating = goods.rating?.rate
            )
        } else {
            // If the clicked goods are missing from the loaded items, the result is the EMPTY
            // payload rather than null.
            FavoriteCartItemAnalyticsData.EMPTY
        }
    }
}
