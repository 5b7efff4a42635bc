/*
 * Connects favorite clicks on the scan-history screen to the shared FavoriteClickMiddleware. It
 * keeps only OnClick effects and reads the authorization status from state. It also finds the
 * clicked goods to get their id and favorite flag. The same goods lookup feeds the analytics data.
 * Users who are not authorized are sent to phone entry.
 */
package com.torletor.platform.catalog.scanHistory.mvi.middleware.cart

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.analytics.FavoriteCartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryEffect
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryState
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

class FavoriteClickMiddlewareAdapter(
    private val router: Router
) : FavoriteClickMiddleware.Adapter<ScanHistoryEffect, ScanHistoryState, ScanHistoryEffect.Favorites.OnClick>(
    effectFilter = { effects ->
        effects.filterIsInstance<ScanHistoryEffect.Favorites.OnClick>()
    },
    isAuthorized = { states ->
        // Waits for the first state with a known authorization status
        states.first { it.isAuthorized != null }.isAuthorized == true
    },
    goodsIdAndInFavorites = { action, state ->
        state.getGoods(action)?.run {
            // Pairs the goods id with its current favorite flag. When the clicked id is not in the
            // loaded list, getGoods returns null and so does this lambda.
            id to inFavorites
        }
    }
) {

    // Opens phone-based sign-in with ADD_FAVORITE as the entry source, so the auth flow knows the
    // user came from adding a favorite.
    override fun navigateToAuthEnterPhone() {
        router.navigate(
            command = GoodsNavigationCommand.OpenAuthEnterPhone(EnterPhoneSource.ADD_FAVORITE)
        )
    }

    override fun cartItemFavoritesData(
        action: ScanHistoryEffect.Favorites.OnClick,
        state: ScanHistoryState
    ): FavoriteCartItemAnalyticsData {
        // Falls back to FavoriteCartItemAnalyticsData.EMPTY when the clicked goods are not in the
        // state's items, so callers always receive a non-null value.
        return state.getGoods(action)?.run {
            FavoriteCartItemAnalyticsData(
                itemId = this.id,
                category = this.categoryName,
                subcategory = this.subcategoryName,
                addRemoveSource = AddRemoveSource.SCAN_HISTORY,
                itemName = this.name,
                itemPrice = this.prices.cost,
                itemFullPrice = this.prices.itemFullPrice(),
                itemRating = this.rating?.rate
            )
        } ?: FavoriteCartItemAnalyticsData.EMPTY
    }
}
