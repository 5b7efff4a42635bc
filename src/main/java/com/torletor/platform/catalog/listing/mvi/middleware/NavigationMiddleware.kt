/*
 * Routes the listing's navigation effects to other screens through the Router. Each screen's
 * arguments are built from the current listing state and the listing arguments. invoke keeps only
 * Navigation effects, reads one state value per effect, calls a private helper and emits nothing,
 * so no follow-up effects reach the store. The helpers share one way of building listing
 * analytics: the selected chip's id and name, with empty strings where either is null.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.CatalogLevel
import com.torletor.platform.catalog.analytics.additional.ListingName
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.filters.GoodsFiltersArguments
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect.Navigation.ToFilters
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect.Navigation.ToGoodsDetails
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect.Navigation.ToSearch
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect.Navigation.ToSort
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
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

internal class NavigationMiddleware(
    private val arguments: GoodsListingArguments,
    private val logger: LentaLogger,
    private val router: Router
) : (Flow<GoodsListingEffect>, Flow<GoodsListingState>) -> Flow<GoodsListingEffect> {

    /**
     * transformLatest cancels the handling of an earlier navigation effect if a newer one arrives
     * before it finishes, for example while it still waits for states.first().
     */
    override fun invoke(
        effects: Flow<GoodsListingEffect>,
        states: Flow<GoodsListingState>
    ): Flow<GoodsListingEffect> =
        effects
            .filterIsInstance<GoodsListingEffect.Navigation>()
            .transformLatest { navigation ->
                val state = states.first()
                // Subtypes of Navigation not listed here fall into else and are dropped without
                // navigating.
                when (navigation) {
                    is ToGoodsDetails -> navigateToGoodsDetails(state, navigation)
                    ToFilters -> navigateToFilters(state)
                    ToSort -> navigateToSort(state)
                    ToSearch -> navigateToSearch(state)
                    else -> Unit
                }
                // Emitting an empty flow means the output carries no effects; the middleware
                // exists only for its Router side effects.
                emitAll(emptyFlow())
            }

    /**
     * Only filters whose propertyCatalogueVisible is exactly true are passed, so a null flag
     * counts as hidden. If the filter list or the filter values are null, the filters screen is
     * not opened at all and nothing is logged.
     */
    private fun navigateToFilters(state: GoodsListingState) {
        val filters = state.filtersState.filters
            ?.filter { it.propertyCatalogueVisible == true }
            ?: return

        val filtersValues = state.filtersState.filtersValues ?: return

        val screenUuid = state.screenUuid
        // A DEEPLINK listing name gives the DEEPLINK add/remove source and every other name gives
        // CATALOG; navigateToSort applies the same rule.
        val source = if (arguments.listingName == ListingName.DEEPLINK) {
            AddRemoveSource.DEEPLINK
        } else {
            AddRemoveSource.CATALOG
        }
        val parentAnalytics = arguments.categoryAnalytics
        val subcategoryAnalytics = arguments.subcategoryAnalytics
        // With no chip selected, selectedId is null, so id becomes an empty string. name is what
        // selectedChipsName returns for null, or an empty string if that is null.
        val analytics = CategoryAnalytics(
            id = state.chipsState.selectedId.orEmpty(),
            name = state.chipsState.chips.selectedChipsName(state.chipsState.selectedId).orEmpty()
        )

        router.navigate(
            CatalogNavigationCommand.OpenGoodsFilters(
                GoodsFiltersArguments(
                    targetScreenUuid = screenUuid,
                    filtersList = filters,
                    filtersValuesList = filtersValues,
                    source = source,
                    categoryAnalytics = parentAnalytics,
                    subcategoryAnalytics = subcategoryAnalytics,
                    listingAnalytics = analytics
                )
            )
        )
    }

    private fun navigateToSort(state: GoodsListingState) {
        // The sort source stays CATALOG even for deeplink listings; only the add/remove source
        // below reflects the deeplink.
        val source = GoodsSortArguments.SortSource.CATALOG
        val addRemoveSource = if (arguments.listingName == ListingName.DEEPLINK) {
            AddRemoveSource.DEEPLINK
        } else {
            AddRemoveSource.CATALOG
        }
        // The listing's current sort type is passed on as the selected one.
        val currentSortType = state.sortingState.sortType
        val parentAnalytics = arguments.categoryAnalytics
        val subcategoryAnalytics = arguments.subcategoryAnalytics
        val analytics = CategoryAnalytics(
            id = state.chipsState.selectedId.orEmpty(),
            name = state.chipsState.chips.selectedChipsName(state.chipsState.selectedId).orEmpty()
        )

        router.navigate(
            CatalogNavigationCommand.OpenGoodsSort(
                GoodsSortArguments(
                    sortSource = source,
                    source = addRemoveSource,
                    currentSelectedSortType = currentSortType,
                    categoryAnalytics = parentAnalytics,
                    subcategoryAnalytics = subcategoryAnalytics,
                    listingAnalytics = analytics
                )
            )
        )
    }

    private fun navigateToSearch(state: GoodsListingState) {
        val parentAnalytics = arguments.categoryAnalytics
        val subcategoryAnalytics = arguments.subcategoryAnalytics
        // The analytics are built the same way as for filters and sort.
        val analytics = CategoryAnalytics(
            id = state.chipsState.selectedId.orEmpty(),
            name = state.chipsState.chips.selectedChipsName(state.chipsState.selectedId).orEmpty()
        )
        // Search opened from here is always tagged as the nav bar at the third catalog level, with
        // no search text.
        val searchSource = SearchSource.NAV_BAR
        val level = CatalogLevel.THIRD
        router.navigate(
            CatalogNavigationCommand.OpenGoodsSearch(
                categoryAnalytics = parentAnalytics,
                subcategoryAnalytics = subcategoryAnalytics,
                listingAnalytics = analytics,
                source = searchSource,
                catalogLevel = level,
                searchText = null
            )
        )
    }

    /**
     * Finds the tapped goods by id in the loaded items, and its position becomes sourcePosition.
     * For example, items with ids a, b, c and goodsId b give index 1, so sourcePosition is 1,
     * counted from zero.
     */
    private fun navigateToGoodsDetails(state: GoodsListingState, navigation: ToGoodsDetails) {
        // Any failure, including missing items or an unknown id, is only logged
        runCatching {
            // requireNotNull and require throw IllegalArgumentException, which runCatching
            // catches, so no screen is opened in those cases.
            val items = requireNotNull(state.goodsItemsState.items) { "Items must be not null" }
            // indexOfFirst returns -1 when no id matches, which the next check rejects. With
            // duplicate ids, the first match wins.
            val index = items.indexOfFirst { it.goods.id == navigation.goodsId }
            require(index >= 0) { "No goods with id=${navigation.goodsId} was found" }

            val goodsIndexedItem = items[index]
            val subcategoryAnalytics = arguments.subcategoryAnalytics
            val parentAnalytics = arguments.categoryAnalytics
            val productPageSource = ProductPageSource.CATALOG
            val rank = index
            // localGoods from the state is passed unchanged as allPreviousLocalGoods.
            val totalGoods = state.goodsItemsState.localGoods

            // Banner, recipe and set fields are null because the details screen is opened from the
            // catalog listing, not from any of those sources.
            router.navigate(
                CatalogNavigationCommand.OpenGoodsDetails(
                    GoodsDetailsArguments.create(
                        goods = goodsIndexedItem.goods,
                        categoryAnalytics = parentAnalytics,
                        subcategoryAnalytics = subcategoryAnalytics,
                        productPageSource = productPageSource,
                        sourcePosition = rank,
                        allPreviousLocalGoods = totalGoods,
                        bannerAnalytics = null,
                        recipeAnalytics = null,
                        setId = null
                    )
                )
            )
        }.onFailure { error -> logger.logError(error) }
    }
}
