package com.torletor.platform.favorites.android

import com.torletor.platform.cart.analytics.FavoriteCartItemAnalyticsData
import com.torletor.platform.favorites.OperationType

/**
 * Requests adding or removal of goods(by id) to/from favorites
 *
 * @param goodsId id of goods that need to be added/removed
 * @param operationType is it adding or removal operation
 * @param analyticsData additional data for analytics, may be null
 */
data class FavoriteRequest(
    val goodsId: String,
    val operationType: OperationType,
    val analyticsData: FavoriteCartItemAnalyticsData? = null
)
