/*
 * Middleware that ignores the incoming effects and states. It turns each authorization status from
 * the data source into an AuthStatusChanged effect for the listing store.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

internal class AuthMiddleware(
    private val dataSource: AuthStatusDataSource
) : (Flow<GoodsListingEffect>, Flow<GoodsListingState>) -> Flow<GoodsListingEffect> {

    /**
     * The returned flow depends only on the data source, so effects from the store never trigger
     * it.
     */
    override operator fun invoke(
        effects: Flow<GoodsListingEffect>,
        states: Flow<GoodsListingState>
    ): Flow<GoodsListingEffect> =
        dataSource.isAuthorizedFlow().mapLatest { GoodsListingEffect.AuthStatusChanged(it) }
}
