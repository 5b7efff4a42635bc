/*
 * Turns item-related listing effects into a new immutable GoodsListingState built with copy, and
 * keeps no state of its own. A first-page request raises isFirstPageLoading, and the loaded page
 * then replaces the items, counts, chips and, if nothing is selected, the filters. Next pages
 * append to the existing items and recompute the footer from the stored total. Filter and sort
 * changes go back through the first-page flags, so isFirstPageLoading and
 * isNextPageHasAlreadyBeenRequested are the state these paths share.
 */
package com.torletor.platform.catalog.listing.mvi.reducer

import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.cart.entity.filters.SortType
import com.torletor.platform.cart.entity.filters.hasSelected
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.android.entity.toDomain
import com.torletor.platform.listing.android.mvi.NextPageLoadingItemType

/**
 * Implemented as a function type, so GoodsListingReducer calls it with invoke for every Items
 * effect.
 */
internal class GoodsListingItemsReducer : (GoodsListingEffect.Items, GoodsListingState) -> GoodsListingState {

    /**
     * The when has no else branch, so it must cover every Items subtype. ItemsScrolledToTop clears
     * the scroll flag that FirstPage.Requested raises.
     */
    override fun invoke(effect: GoodsListingEffect.Items, state: GoodsListingState): GoodsListingState =
        when (effect) {
            is GoodsListingEffect.Items.FirstPage -> handleInitPage(effect, state)
            is GoodsListingEffect.Items.NextPage -> handleNextPage(effect, state)
            is GoodsListingEffect.Items.ApplyFilters -> handleSelectedFilters(effect, state)
            is GoodsListingEffect.Items.ApplySorting -> handleSelectedSort(effect.sortType, state)
            is GoodsListingEffect.Items.InitSortingLoaded -> handleSelectedSort(effect.sortType, state)
            is GoodsListingEffect.Items.ItemsScrolledToTop -> state.copy(
                goodsItemsState = state.goodsItemsState.copy(
                    needScrollItemsToTop = false
                )
            )
            is GoodsListingEffect.Items.GoodsRowVisible -> state
        }

    fun handleInitPage(event: GoodsListingEffect.Items.FirstPage, state: GoodsListingState): GoodsListingState {
        return when (event) {
            is GoodsListingEffect.Items.FirstPage.Request -> {
                // Resetting isNextPageHasAlreadyBeenRequested here means a next-page mark left
                // from the previous list does not carry over to the new first page.
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        isFirstPageLoading = true,
                        isNextPageHasAlreadyBeenRequested = false
                    )
                )
            }
            is GoodsListingEffect.Items.FirstPage.Requested -> {
                // needScrollItemsToTop stays true until an ItemsScrolledToTop effect clears it.
                state.copy(goodsItemsState = state.goodsItemsState.copy(needScrollItemsToTop = true))
            }
            is GoodsListingEffect.Items.FirstPage.Loaded -> {
                // This counts only the new page, because a first page replaces the items rather
                // than appending to them.
                val quantity = event.goods.size
                // A successful first page also ends chip selection and clears commonError.
                // filteredIds skips goods whose rootCategoryId is null and keeps repeated ids.
                state.copy(
                    chipsState = state.chipsState.copy(
                        chipsSelectingInProcess = false,
                        filteredIds = event.goods.mapNotNull { it.rootCategoryId }.map { it.toString() }
                    ),
                    filtersState = if (state.filtersState.filtersValues.hasSelected()) {
                        // When the user already has selected values, the current filters are kept
                        // so the response does not overwrite that selection.
                        state.filtersState
                    } else {
                        // Null filtersValues or filters in the response become null in the state.
                        state.filtersState.copy(
                            filtersValues = event.filtersValues?.map { item -> item.toDomain() },
                            filters = event.filters?.map { item -> item.toDomain() }
                        )
                    },
                    goodsItemsState = state.goodsItemsState.copy(
                        loadedItemsCount = quantity,
                        nextPageLoadingItemType = getNextPageLoadingItemTypeByCounts(
                            quantity,
                            event.totalCount
                        ),
                        totalItemsCount = event.totalCount,
                        isInitLoading = false,
                        isFirstPageLoading = false,
                        items = event.goods.map { item -> GoodsWithAnimation(false, item.toDomain()) },
                        localGoods = with(LocalGoodsUtils) {
                            // The existing localGoods map and this page's goods go to putAll from
                            // LocalGoodsUtils, and its result becomes the new map.
                            state.goodsItemsState.localGoods.putAll(event.goods.map { it.toDomain() })
                        }
                    ),
                    commonError = null
                )
            }
            is GoodsListingEffect.Items.FirstPage.RequestError -> {
                // The items already shown stay in place. Clearing isFirstPageLoading lets a later
                // first-page request start again.
                state.copy(
                    chipsState = state.chipsState.copy(chipsSelectingInProcess = false),
                    commonError = event.error,
                    goodsItemsState = state.goodsItemsState.copy(
                        isFirstPageLoading = false
                    )
                )
            }
        }
    }

    fun handleNextPage(event: GoodsListingEffect.Items.NextPage, state: GoodsListingState): GoodsListingState {
        return when (event) {
            is GoodsListingEffect.Items.NextPage.Request -> {
                // Loaded clears this flag again, and first-page, filter and sort requests reset
                // it.
                state.copy(goodsItemsState = state.goodsItemsState.copy(isNextPageHasAlreadyBeenRequested = true))
            }
            is GoodsListingEffect.Items.NextPage.ScrolledToBottom -> {
                // Reaching the bottom changes no state in this reducer.
                state
            }
            is GoodsListingEffect.Items.NextPage.Loaded -> {
                // If items is null, toMutableList gives null, the safe call skips addAll, and
                // items stays null. Otherwise the new goods are added after the existing ones, for
                // example 40 + 20 = 60.
                val items = state.goodsItemsState.items?.toMutableList().apply {
                    this?.addAll(event.goods.map { item -> GoodsWithAnimation(false, item.toDomain()) })
                }
                // This count covers every loaded page. A null list counts as 0, so the footer
                // stays Loading while the total is above 0.
                val quantity = items?.size ?: 0
                // The total is the one stored by the first page. For example, 60 of 100 keeps
                // Loading and 100 of 100 removes the footer.
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        loadedItemsCount = quantity,
                        nextPageLoadingItemType = getNextPageLoadingItemTypeByCounts(
                            quantity,
                            state.goodsItemsState.totalItemsCount
                        ),
                        items = items,
                        isNextPageHasAlreadyBeenRequested = false,
                        localGoods = with(LocalGoodsUtils) {
                            state.goodsItemsState.localGoods.putAll(event.goods.map { it.toDomain() })
                        }
                    )
                )
            }
            is GoodsListingEffect.Items.NextPage.RequestError -> {
                // The error appears twice: as a snackbar, which SnackbarShown later clears, and as
                // an error footer that is not loading.
                state.copy(
                    snackbarType = GoodsListingState.SnackbarType.Error(event.error),
                    goodsItemsState = state.goodsItemsState.copy(
                        nextPageLoadingItemType = NextPageLoadingItemType.Error(
                            isLoading = false
                        )
                    )
                )
            }
            is GoodsListingEffect.Items.NextPage.OnRetryClicked -> {
                // Only the footer changes here, to show loading inside the error item. No request
                // is made in this reducer.
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        nextPageLoadingItemType = NextPageLoadingItemType.Error(isLoading = true)
                    )
                )
            }
        }
    }

    /**
     * The loading footer stays only while the quantity is below the total. Example: 40 of
     * 100 gives Loading, and 100 of 100 gives null.
     */
    fun getNextPageLoadingItemTypeByCounts(quantity: Int, total: Int): NextPageLoadingItemType.Loading? =
        if (quantity < total) NextPageLoadingItemType.Loading else null

    /**
     * Starts a first-page reload and stores event.filters as filterSettings. Each existing value
     * takes the selected flag of the filter with the same id, and a value with no match, or any
     * value when event.filters is null, becomes false. Example: values a and b with event filters
     * [a selected] give a true and b false. Ids that appear only in the event are not added.
     */
    fun handleSelectedFilters(
        event: GoodsListingEffect.Items.ApplyFilters,
        state: GoodsListingState
    ): GoodsListingState =
        state.copy(
            goodsItemsState = state.goodsItemsState.copy(
                isFirstPageLoading = true,
                isNextPageHasAlreadyBeenRequested = false,
                filterSettings = event.filters
            ),
            filtersState = state.filtersState.copy(
                filtersValues = state.filtersState.filtersValues?.map { item ->
                    item.copy(
                        selected = event.filters?.firstOrNull { filter -> filter.id == item.id }?.selected ?: false
                    )
                }
            )
        )

    /**
     * Applying a sort and receiving the initial sort both reload from the first page. Both also
     * end the initial sorting load.
     */
    fun handleSelectedSort(type: SortType, state: GoodsListingState): GoodsListingState =
        state.copy(
            goodsItemsState = state.goodsItemsState.copy(
                isFirstPageLoading = true,
                isNextPageHasAlreadyBeenRequested = false
            ),
            sortingState = state.sortingState.copy(isInitLoading = false, sortType = type)
        )
}
