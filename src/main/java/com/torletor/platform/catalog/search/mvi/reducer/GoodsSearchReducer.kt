/*
 * Turns each search-screen effect into the next immutable screen state. Simple flags are set here
 * with copy calls, while whole effect families such as search, navigation, history, chips, items,
 * cart, favorites, stamps and suggestions go to sub-reducers held as fields. Each sub-reducer
 * takes the full state and returns a full state, so its result is the final result for that
 * effect. The companion's initialState builds the state that the first effect is applied to.
 */
package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.cart.entity.filters.SortType
import com.torletor.platform.catalog.search.GoodsSearchArguments
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.view.state.LifecycleState
import java.util.UUID

/**
 * Implementing the two-argument function type lets callers invoke the reducer like a plain
 * function. The when is used as an expression with no else branch, so it must cover every effect
 * type, and any new effect needs a branch here.
 */
class GoodsSearchReducer : (GoodsSearchEffect, GoodsSearchState) -> GoodsSearchState {

    /**
     * Each sub-reducer is created once with this reducer and reused for every effect of its
     * family.
     */
    private val navigateReducer = NavigateReducer()
    private val historyReducer = HistoryReducer()
    private val searchReducer = SearchReducer()
    private val suggestionsReducer = SuggestionsReducer()
    private val cartItemReducer = CartItemReducer()
    private val cartItemNotifyReducer = CartItemNotifyReducer()
    private val favoritesReducer = FavoritesReducer()
    private val chipsReducer = ChipsReducer()
    private val itemsReducer = ItemsReducer()
    private val stampsReducer = StampsReducer()

    /**
     * Branches that return state unchanged hand back the same instance, which means no state
     * change for Init, ScreenOpened, OnErrorButtonClicked and StartGoodsOperation.
     */
    override fun invoke(
        effect: GoodsSearchEffect,
        state: GoodsSearchState
    ): GoodsSearchState =
        when (effect) {
            is GoodsSearchEffect.Init -> state
            is GoodsSearchEffect.SearchScreenOpenedAnalytics.ScreenOpened -> state
            is GoodsSearchEffect.SearchScreenOpenedAnalytics.AnalyticsSend -> state.copy(
                listingScreenAnalyticsWasSent = true
            )
            is GoodsSearchEffect.SearchScreenOpenedAnalytics.LeftScreen -> state.copy(
                listingScreenAnalyticsWasSent = false
            )
            is GoodsSearchEffect.AuthStatusChanged -> state.copy(isAuthorized = effect.isAuthorized)
            is GoodsSearchEffect.OnLifecycleChanged -> state.copy(
                lifecycleState = effect.lifecycleState
            )
            is GoodsSearchEffect.SuggestionLoaded -> suggestionsReducer.invoke(effect, state)
            is GoodsSearchEffect.Search -> searchReducer.invoke(effect, state)
            is GoodsSearchEffect.Navigate -> navigateReducer.invoke(effect, state)
            is GoodsSearchEffect.History -> historyReducer.invoke(effect, state)
            is GoodsSearchEffect.Chips -> chipsReducer.invoke(effect, state)
            is GoodsSearchEffect.Items -> itemsReducer.invoke(effect, state)

            // Setting snackbarType back to null once the snackbar has been shown keeps it from
            // being reported again from the same state.
            GoodsSearchEffect.SnackbarShown -> state.copy(snackbarType = null)
            // Only resets pagination: back to the first page with paging off, and drops
            // the applied filter settings. The goods list and filtersState are left untouched.
            GoodsSearchEffect.ClearFilters -> state.copy(
                goodsItemsState = state.goodsItemsState.copy(
                    isFirstPageLoading = true,
                    isNextPageHasAlreadyBeenRequested = false,
                    filterSettings = null
                )
            )
            // The click itself leaves commonError in place. The error stays set until
            // RestartRequestEnded clears it.
            GoodsSearchEffect.OnErrorButtonClicked -> state
            // Clears only the top-level common error.
            GoodsSearchEffect.RestartRequestEnded -> state.copy(commonError = null)

            is GoodsSearchEffect.BottomSheet.State -> state.copy(
                isShowBottomSheet = effect.isShow
            )
            is GoodsSearchEffect.GoodsOperationResult -> cartItemReducer.invoke(effect, state)
            is GoodsSearchEffect.CartItemNotify -> cartItemNotifyReducer.invoke(effect, state)
            is GoodsSearchEffect.Favorites -> favoritesReducer.invoke(effect, state)
            is GoodsSearchEffect.Stamps -> stampsReducer.invoke(effect, state)

            is GoodsSearchEffect.StartGoodsOperation -> state
            is GoodsSearchEffect.AvailableStampsLoaded -> state.copy(
                stampsState = state.stampsState.copy(availableStamps = effect.availableStamps)
            )
            // No branch in this file sets keyboardShownOnStart back to false, so once
            // KeyboardShown arrives the flag stays true for the life of this state.
            GoodsSearchEffect.KeyboardShown -> state.copy(keyboardShownOnStart = true)
            // This file only sets isSearchLoading to true. The SuggestionLoaded and Search effects
            // are passed whole to their sub-reducers.
            GoodsSearchEffect.StartSuggestionLoading -> state.copy(isSearchLoading = true)
        }

    /**
     * Being in the companion, initialState needs no reducer instance, so the first state can be
     * built before any effect is reduced.
     */
    companion object {
        /**
         * Each call draws a new random screenId, so every screen instance gets a distinct id.
         * isAuthorized starts null, meaning unknown until AuthStatusChanged arrives. A null search
         * string becomes empty, and the first page starts loading.
         */
        fun initialState(
            arguments: GoodsSearchArguments
        ): GoodsSearchState {
            // The screen starts in the SEARCH flow with HISTORY suggestions and ALPHABETIC
            // sorting. Chips, goods items and sorting all start with isInitLoading true, and
            // counts start at zero. availableStamps stays 0 until AvailableStampsLoaded replaces
            // it, and lifecycleState stays NOT_CREATED until OnLifecycleChanged arrives.
            return GoodsSearchState(
                screenUuid = UUID.randomUUID().toString(),
                listingScreenAnalyticsWasSent = false,
                isAuthorized = null,
                screenFlow = GoodsSearchState.ScreenFlow.SEARCH,
                searchText = arguments.searchString.orEmpty(),
                isSearchLoading = false,
                searchForceUpdateCounter = 0,
                history = null,
                favorites = null,
                suggestions = null,
                suggestionsType = GoodsSearchState.SuggestionsType.HISTORY,
                chipsState = GoodsSearchState.ChipsState(
                    isInitLoading = true,
                    isChipsLoading = true,
                    chipsSelectingInProcess = false,
                    chips = null,
                    filteredChips = null,
                    selectedId = null
                ),
                goodsItemsState = GoodsSearchState.GoodsItemsState(
                    categoryId = null,
                    isInitLoading = true,
                    isFirstPageLoading = true,
                    isNextPageHasAlreadyBeenRequested = false,
                    nextPageLoadingItemType = null,
                    items = null,
                    updatedSyncedGoods = null,
                    localGoods = emptyMap(),
                    loadedItemsCount = 0,
                    totalItemsCount = 0,
                    filterSettings = null,
                    needScrollItemsToTop = false
                ),
                stampsState = GoodsSearchState.StampsState(
                    availableStamps = 0,
                    stampsBottomSheetState = StampsReducer.initialState()
                ),
                filtersState = GoodsSearchState.FiltersState(
                    filters = listOf(),
                    filtersValues = listOf()
                ),
                sortingState = GoodsSearchState.SortingState(
                    isInitLoading = true,
                    sortType = SortType.ALPHABETIC
                ),
                snackbarType = null,
                commonError = null,
                isShowBottomSheet = false,
                lifecycleState = LifecycleState.NOT_CREATED,
                keyboardShownOnStart = false
            )
        }
    }
}
