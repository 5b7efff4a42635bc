/*
 * Handles requests to open the parameter screen for one filter by navigating with that filter's
 * data taken from the current state. It emits no effects of its own.
 */
package com.torletor.platform.catalog.filters.mvi.middleware

import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.filters.mvi.GoodsFiltersEffect
import com.torletor.platform.catalog.filters.mvi.GoodsFiltersState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

/**
 * Переходим на экран выбора параметров фильтра.
 */
class NavigateToFilterParametersMiddleware(
    private val router: Router
) : MiddlewareFunction<GoodsFiltersEffect, GoodsFiltersState> {

    override fun invoke(
        effects: Flow<GoodsFiltersEffect>,
        states: Flow<GoodsFiltersState>
    ): Flow<GoodsFiltersEffect> {
        // transformLatest cancels handling of an earlier request if a newer one arrives before it
        // finishes.
        return effects.filterIsInstance<GoodsFiltersEffect.OpenFilterParameters>()
            .transformLatest { effect ->
                val state = states.first()

                // If no filter has the requested property id, nothing happens; a null title is
                // passed as an empty name.
                state.filtersState.find { filtersState ->
                    filtersState.propertyId == effect.goodsPropertyId
                }?.let { filtersState ->
                    router.navigate(
                        CatalogNavigationCommand.OpenFilterParameters(
                            goodsPropertyId = effect.goodsPropertyId,
                            filterName = filtersState.title ?: "",
                            filters = filtersState.propertyValues
                        )
                    )
                }
            }
    }
}
