/*
 * Adds and deletes favorites by goods id as Kotlin suspend calls, where an add also carries
 * analytics data, and streams favorites results as a Flow.
 */
package com.torletor.platform.favorites;

import com.torletor.platform.cart.analytics.FavoriteCartItemAnalyticsData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface FavoritesRepository {
    Object add(String goodsId, FavoriteCartItemAnalyticsData favoriteCartItemAnalyticsData, Continuation<? super Unit> continuation);

    Object delete(String goodsId, Continuation<? super Unit> continuation);

    Flow<FavoritesResult> favoritesFlow();
}
