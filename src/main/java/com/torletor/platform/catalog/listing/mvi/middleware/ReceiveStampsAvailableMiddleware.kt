/*
 * Turns each value from the repository's available-stamps flow into an AvailableStampsLoaded
 * effect, ignoring both input flows.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class ReceiveStampsAvailableMiddleware(
    private val stampsRepository: StampsRepository
) : (Flow<GoodsListingEffect>, Flow<GoodsListingState>) -> Flow<GoodsListingEffect> {

    override fun invoke(
        effects: Flow<GoodsListingEffect>,
        states: Flow<GoodsListingState>
    ): Flow<GoodsListingEffect> {
        // Emits for as long as the repository flow keeps emitting, independent of any effect or
        // state.
        return stampsRepository.getAvailableStampsFlow()
            .map(GoodsListingEffect::AvailableStampsLoaded)
    }
}
