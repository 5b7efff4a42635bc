/*
 * Turns Navigate effects into router calls that open the goods details, sort or filters screens,
 * with arguments built from the current screen state. For each Navigate effect it takes the first
 * value of the states flow, picks the matching destination and calls the router. It then emits
 * nothing back into the effect stream. Because transformLatest is used, a newer Navigate effect
 * cancels handling that is still suspended, for example while waiting for that first state.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.filters.GoodsFiltersArguments
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.catalog.sort.GoodsSortArguments
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.android.entity.selectedChipsName
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

internal class NavigateMiddleware(
    private val router: Router,
    private val logger: LentaLogger
) : Middleware<GoodsSearchEffect, GoodsSearchState> {
    override fun invoke(
        effects: Flow<GoodsSearchEffect>,
        states: Flow<GoodsSearchState>
    ): Flow<GoodsSearchEffect> {
        return effects.filterIsInstance<GoodsSearchEffect.Navigate>().transformLatest { navigate ->
            emitAll(
                states.first().let { state ->
                    when (navigate) {
                        GoodsSearchEffect.Navigate.ToFilters -> navigateToFilters(state)
                        is GoodsSearchEffect.Navigate.ToGoodsDetails -> navigateToGoodsDetails(
                            state,
                            navigate
                        )
                        GoodsSearchEffect.Navigate.ToSort -> navigateToSort(state)
                    }
                    // Navigation is a side effect only, nothing is emitted downstream
                    emptyFlow()
                }
            )
        }
    }

    /**
     * Opens details for the item whose goods id matches, passing its position in the list as the
     * index, so the third item gives index 2. Null items or an unknown id throw inside runCatching
     * and are only logged, so no navigation happens.
     */
    fun navigateToGoodsDetails(
        state: GoodsSearchState,
        details: GoodsSearchEffect.Navigate.ToGoodsDetails
    ) {
        runCatching {
            val items = requireNotNull(state.goodsItemsState.items) { "Items must be not null" }
            val index = items.indexOfFirst { it.goods.id == details.goodsId }
            require(index >= 0) { "No goods with id=${details.goodsId} was found" }
            router.navigate(
                CatalogNavigationCommand.OpenGoodsDetails(
                    GoodsDetailsArguments.create(
                        items[index].goods,
                        null,
                        null,
                        ProductPageSource.CATALOG,
                        index,
                        state.goodsItemsState.localGoods,
                        null,
                        null,
                        null
                    )
                )
            )
        }.onFailure { logger.logError(it) }
    }

    /**
     * Opens sorting with the current sort type. The analytics category id and name fall back to
     * empty strings when no chip is selected or no name is resolved.
     */
    fun navigateToSort(state: GoodsSearchState) {
        router.navigate(
            CatalogNavigationCommand.OpenGoodsSort(
                GoodsSortArguments(
                    GoodsSortArguments.SortSource.SEARCH,
                    AddRemoveSource.SEARCH,
                    state.sortingState.sortType,
                    null,
                    null,
                    CategoryAnalytics(
                        id = state.chipsState.selectedId.orEmpty(),
                        name = state.chipsState.chips.selectedChipsName(
                            state.chipsState.selectedId
                        ).orEmpty()
                    )
                )
            )
        )
    }

    fun navigateToFilters(state: GoodsSearchState) {
        val filtersState = state.filtersState
        // Only properties whose propertyCatalogueVisible is exactly true are passed on, so null
        // and false are both excluded.
        val filtersProperties = filtersState.filters?.filter { property ->
            property.propertyCatalogueVisible == true
        } ?: return
        // If either the filters or the filter values are null, the method returns without
        // navigating and without logging.
        val filtersValues = filtersState.filtersValues ?: return
        router.navigate(
            CatalogNavigationCommand.OpenGoodsFilters(
                GoodsFiltersArguments(
                    state.screenUuid,
                    filtersProperties,
                    filtersValues,
                    AddRemoveSource.SEARCH,
                    null,
                    null,
                    CategoryAnalytics(
                        id = state.chipsState.selectedId.orEmpty(),
                        name = state.chipsState.chips?.selectedChipsName(
                            state.chipsState.selectedId
                        ).orEmpty()
                    )
                )
            )
        )
    }
}
