/*
 * Reduces each item-list effect of the goods search screen to a new state built with copy, leaving
 * the given state untouched. First-page effects set loading flags, then replace the items, counts,
 * filters and chips with the loaded page. Next-page effects set the request flag, then append the
 * page and recompute the loading item. Sorting and filter effects restart first-page loading with
 * the same two flags FirstPage.Request sets. Loaded pages of either kind are also merged into
 * localGoods through LocalGoodsUtils.putAll.
 */
package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.android.entity.toDomain
import com.torletor.platform.listing.android.mvi.NextPageLoadingItemType

internal class ItemsReducer : (GoodsSearchEffect.Items, GoodsSearchState) -> GoodsSearchState {
    @Suppress("LongMethod")
    override fun invoke(effect: GoodsSearchEffect.Items, state: GoodsSearchState): GoodsSearchState {
        // This when is an expression with no else branch, so it must cover every Items case, and a
        // new effect needs its own branch here.
        return when (effect) {

            // Clearing the next-page request flag here keeps a pending next-page spinner from
            // showing over a fresh first-page load.
            GoodsSearchEffect.Items.FirstPage.Request -> {
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        isFirstPageLoading = true,
                        isNextPageHasAlreadyBeenRequested = false,
                    ),
                )
            }
            is GoodsSearchEffect.Items.FirstPage.Loaded -> {
                // The loaded page replaces items rather than being appended, and loadedItemsCount
                // is the page size. For example, 20 goods with totalCount 57 give a Loading item,
                // while 57 of 57 give null and no loading item.
                val itemsState =
                    state.goodsItemsState.copy(
                        isInitLoading = false,
                        isFirstPageLoading = false,
                        nextPageLoadingItemType = getNextPageLoadingItemTypeByCounts(
                            itemsCount = effect.goods.size,
                            totalItemsCount = effect.totalCount,
                        ),
                        items = effect.goods
                            .map { GoodsWithAnimation(favoritesAnimationRequired = false, goods = it.toDomain()) },
                        localGoods = with(LocalGoodsUtils) {
                            // The map starts from the previous localGoods rather than an empty
                            // one, and this page's goods are added with putAll.
                            state.goodsItemsState.localGoods.putAll(effect.goods.map { it.toDomain() })
                        },
                        loadedItemsCount = effect.goods.size,
                        totalItemsCount = effect.totalCount
                    )

                // handleChipsState is called on the old state, where isInitLoading is still true
                // from the search. Calling it on the updated state would see false and skip chip
                // refresh. A successful load also clears any earlier error.
                state.copy(
                    chipsState = state.handleChipsState(itemsState.items ?: emptyList(), effect),
                    goodsItemsState = itemsState,
                    filtersState = state.filtersState.copy(
                        filters = effect.filters?.map { it.toDomain() },
                        filtersValues = effect.filtersValues?.map { it.toDomain() },
                    ),
                    commonError = null,
                )
            }
            is GoodsSearchEffect.Items.FirstPage.RequestError -> {
                // On failure the existing items, counts and filters are kept. Only the loading
                // flags and chip selection are cleared, and the error is stored.
                state.copy(
                    chipsState = state.chipsState.copy(
                        chipsSelectingInProcess = false
                    ),
                    goodsItemsState = state.goodsItemsState.copy(
                        isInitLoading = false,
                        isFirstPageLoading = false,
                    ),
                    commonError = effect.error
                )
            }

            // This flag stays true until NextPage.Loaded, FirstPage.Request, ApplySorting,
            // InitSortingLoaded, ApplyFilters or MakeSearch in SearchReducer clears it;
            // NextPage.RequestError leaves it set.
            GoodsSearchEffect.Items.NextPage.Request -> {
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        isNextPageHasAlreadyBeenRequested = true,
                    ),
                )
            }
            is GoodsSearchEffect.Items.NextPage.Loaded -> {
                val newNextPageGoods = effect.goods.map { GoodsWithAnimation(favoritesAnimationRequired = false, goods = it.toDomain()) }
                // If items is null, newGoods stays null and itemsCount becomes 0, so this page
                // does not reach items, though it is still added to localGoods.
                val newGoods = state.goodsItemsState.items?.toMutableList()?.apply { addAll(newNextPageGoods) }
                val itemsCount = newGoods?.size ?: 0
                // The total is the one FirstPage.Loaded saved in the state. For example, 20 plus
                // 20 goods against 57 gives 40 and keeps Loading, and reaching 57 gives null.
                val newItems =
                    state.goodsItemsState.copy(
                        isNextPageHasAlreadyBeenRequested = false,
                        nextPageLoadingItemType = getNextPageLoadingItemTypeByCounts(
                            itemsCount = itemsCount,
                            totalItemsCount = state.goodsItemsState.totalItemsCount,
                        ),
                        items = newGoods,
                        localGoods = with(LocalGoodsUtils) {
                            state.goodsItemsState.localGoods.putAll(effect.goods.map { it.toDomain() })
                        },
                        loadedItemsCount = itemsCount,
                    )

                state.copy(goodsItemsState = newItems)
            }
            is GoodsSearchEffect.Items.NextPage.RequestError -> {
                // The loading item becomes a non-loading error item and a snackbar carries the
                // error, while items stay as they were.
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        nextPageLoadingItemType = NextPageLoadingItemType.Error(isLoading = false),
                    ),
                    snackbarType = GoodsSearchState.SnackbarType.Error(effect.error),
                )
            }
            // Scrolling to the bottom changes no state in this reducer.
            GoodsSearchEffect.Items.NextPage.ScrolledToBottom -> state
            // Only the item type changes to Error with isLoading = true; no page is requested here.
            GoodsSearchEffect.Items.NextPage.OnRetryClicked -> {
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        nextPageLoadingItemType = NextPageLoadingItemType.Error(isLoading = true),
                    )
                )
            }

            // Clears the scroll request set by FirstPage.Requested or by MakeSearch in
            // SearchReducer.
            GoodsSearchEffect.Items.ItemsScrolledToTop -> state.copy(
                goodsItemsState = state.goodsItemsState.copy(
                    needScrollItemsToTop = false,
                ),
            )
            is GoodsSearchEffect.Items.GoodsRowVisible -> state

            // Unlike FirstPage.Request, this only asks for a scroll to the top and leaves the
            // loading flags alone.
            GoodsSearchEffect.Items.FirstPage.Requested -> {
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        needScrollItemsToTop = true,
                    )
                )
            }

            is GoodsSearchEffect.Items.ApplySorting -> {
                // Besides restarting the first page, this stores the chosen sortType and marks
                // sorting as no longer initially loading; goodsSearchState builds the same result
                // for InitSortingLoaded.
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        isFirstPageLoading = true,
                        isNextPageHasAlreadyBeenRequested = false
                    ),
                    sortingState = state.sortingState.copy(
                        isInitLoading = false,
                        sortType = effect.sortType,
                    )
                )
            }

            is GoodsSearchEffect.Items.InitSortingLoaded -> goodsSearchState(effect.sortType, state)

            is GoodsSearchEffect.Items.ApplyFilters -> {
                // A known filter value is selected only if effect.filters holds an entry with the
                // same id and selected true. For example, with values A and B and only B selected
                // in the effect, A becomes false and B true. A null effect.filters makes every
                // value false, and a null filtersValues stays null.
                val filtersValues = state.filtersState.filtersValues
                    ?.map { filterValue ->
                        filterValue.copy(
                            selected = effect
                                .filters?.firstOrNull { it.id == filterValue.id }
                                ?.selected == true,
                        )
                    }
                // filterSettings is stored as given and may be null.
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        isFirstPageLoading = true,
                        isNextPageHasAlreadyBeenRequested = false,
                        filterSettings = effect.filters
                    ),
                    filtersState = state.filtersState.copy(
                        filtersValues = filtersValues
                    )
                )
            }
        }
    }
}
