/*
 * Mirrors the local repository's filter parameters into the effect stream, turning every emission
 * into a FilterParametersUpdated effect; incoming effects and states are never read.
 */
package com.torletor.platform.catalog.filters.mvi.middleware

import com.torletor.platform.catalog.filters.mvi.GoodsFiltersEffect
import com.torletor.platform.catalog.filters.mvi.GoodsFiltersState
import com.torletor.platform.catalog.filters.repository.GoodsFiltersLocalRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UpdateFiltersFromParametersMiddleware(
    private val filtersLocalRepository: GoodsFiltersLocalRepository
) : (Flow<GoodsFiltersEffect>, Flow<GoodsFiltersState>) -> Flow<GoodsFiltersEffect> {

    override fun invoke(effects: Flow<GoodsFiltersEffect>, states: Flow<GoodsFiltersState>): Flow<GoodsFiltersEffect> =
        filtersLocalRepository.filterParametersFlow.map {
            GoodsFiltersEffect.FilterParametersUpdated(it.goodsPropertyId, it.filters)
        }
}
