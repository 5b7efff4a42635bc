/*
 * Turns each search request from an MVI store into a first-page goods search, reports analytics,
 * records the query in search history and emits follow-up effects. The class is itself a function
 * from the effect flow and the state flow to a flow of new effects. Only MakeSearch effects are
 * handled, and each search works from one state snapshot, which supplies filters, sorting and the
 * history, favorites and suggestion lists used for analytics. Any exception during a search is
 * logged and emitted as a FirstPage.RequestError effect instead of ending the flow.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.entity.filters.toOrderPreset
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.analytics.additional.SearchForItemMethod
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.datasource.GoodsSearchHistoryDataSource
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect.Search.MakeSearch
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.android.entity.GoodsItemDto
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.listing.android.repository.SearchGoodsSortTypeLocalRepository
import com.torletor.platform.toggle.TogglesRepository
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class SearchMiddleware(
    // Repositories
    private val goodsListingRepository: GoodsListingRepository,
    private val goodsSearchHistoryDataSource: GoodsSearchHistoryDataSource,
    private val searchGoodsSortTypeLocalRepository: SearchGoodsSortTypeLocalRepository,
    // Misc
    private val analytics: CatalogAnalytics,
    private val logger: LentaLogger,
    // Key params
    private val source: SearchSource,
    private val togglesRepository: TogglesRepository
) : (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect> {

    /**
     * transformLatest cancels the running search when a newer MakeSearch arrives, so only the
     * latest query's results are emitted.
     */
    override fun invoke(
        effects: Flow<GoodsSearchEffect>,
        states: Flow<GoodsSearchState>
    ): Flow<GoodsSearchEffect> =
        effects
            .filterIsInstance<MakeSearch>()
            .transformLatest { sideEffect ->
                emitAll(
                    flow<GoodsSearchEffect> {
                        // The catch also covers the IllegalArgumentException that
                        // sendSuggestPressedAnalytics can throw, so such a failure ends this
                        // search as RequestError before the request is sent.
                        try {
                            // Reads one state and uses it for the whole search; state changes made
                            // while the request runs are not seen here.
                            val state = states.first()
                            val isExperimentalChipsLoadEnabled =
                                togglesRepository.isExperimentalChipsLoadEnabled()
                            // With the toggle off, chips are asked for through a separate
                            // Chips.Request effect. With it on, the flag goes into the request and
                            // chips come from goodsCategoryList in the response.
                            if (!isExperimentalChipsLoadEnabled) {
                                emit(
                                    GoodsSearchEffect.Chips.Request
                                )
                            }
                            // Clears the stored sort type before each search. The request below
                            // still takes its order from the snapshot's sortingState.
                            searchGoodsSortTypeLocalRepository.dropSortType()
                            // Only picks from LIST, SUGGEST or HISTORY report suggest analytics.
                            // This check keeps TEXT and DEEP_LINK away from the branch in
                            // sendSuggestPressedAnalytics that throws for them.
                            if (sideEffect.source != SearchForItemMethod.TEXT &&
                                sideEffect.source != SearchForItemMethod.DEEP_LINK
                            ) {
                                sendSuggestPressedAnalytics(state, sideEffect)
                            }
                            // Start time for the search duration computed in
                            // sendSearchSuccessAnalytics.
                            val start = Date()
                            val responseBody = goodsListingRepository.getGoodsItems(
                                sideEffect.text,
                                null,
                                null,
                                null,
                                null,
                                null,
                                26,
                                0,
                                state.goodsItemsState.filterSettings,
                                state.sortingState.sortType.toOrderPreset(),
                                isExperimentalChipsLoadEnabled
                            ).body

                            val goodsResultItems = responseBody.goodsItemList
                            // Falls back to the list size when the response has no total. For
                            // example, a null totalCount with 12 items gives 12. Analytics gets
                            // the raw value instead and reports 0 in that case.
                            val totalCount = responseBody.totalCount ?: goodsResultItems.size

                            sendSearchSuccessAnalytics(
                                isFirstPageLoading = state.goodsItemsState.isFirstPageLoading,
                                time = start,
                                source = sideEffect.source,
                                textSuggested = sideEffect.enteredTextWhenSuggested,
                                searchText = sideEffect.text,
                                goodsResultItems = goodsResultItems,
                                totalCountFromResponse = responseBody.totalCount
                            )

                            // The query reaches history only after a successful response, so
                            // failed searches are not recorded.
                            goodsSearchHistoryDataSource.addToSearchHistory(sideEffect.text)

                            // Asks for history to be reloaded now that the query has been added,
                            // then delivers the first page.
                            emit(GoodsSearchEffect.History.Load)
                            emit(
                                GoodsSearchEffect.Items.FirstPage.Loaded(
                                    goods = goodsResultItems,
                                    totalCount = totalCount,
                                    filters = responseBody.goodsPropertyList,
                                    filtersValues = responseBody.goodsPropertyValueList,
                                    chips = responseBody.goodsCategoryList,
                                    isExperimentalChipsLoadEnabled = isExperimentalChipsLoadEnabled
                                )
                            )
                        } catch (throwable: Exception) {
                            logger.logError(throwable)
                            emit(GoodsSearchEffect.Items.FirstPage.RequestError(error = throwable))
                        }
                    }
                )
            }

    fun sendSearchSuccessAnalytics(
        isFirstPageLoading: Boolean,
        time: Date,
        source: SearchForItemMethod,
        textSuggested: String,
        searchText: String,
        goodsResultItems: List<GoodsItemDto>,
        totalCountFromResponse: Int?
    ) {
        // Duration is measured only while the first page is loading. For example, a start at t and
        // an end at t+350 ms gives 350; otherwise the duration is null.
        val durationMs = if (isFirstPageLoading) {
            val end = Date()
            end.time - time.time
        } else {
            null
        }
        // Reports the text the user had typed when picking a suggestion, only for non-TEXT methods
        // and only when it is non-empty. For example, SUGGEST with "mil" gives "mil", while TEXT
        // gives null.
        val textSuggestedParam = textSuggested.takeIf {
            source != SearchForItemMethod.TEXT && it.isNotEmpty()
        }

        val promoIds = ArrayList<Int>()
        // Collects positions in the result list, not item ids. For example, [regular, promo,
        // promo] gives [1, 2]. A null isPromo counts as not promo.
        goodsResultItems.forEachIndexed { index, goodsItemDto ->
            if (goodsItemDto.isPromo == true) {
                promoIds.add(index)
            }
        }
        // An empty list is sent as null.
        val promoIdsParam: ArrayList<Int>? = if (promoIds.isEmpty()) null else promoIds
        val isPurchased = goodsResultItems.any { it.isPurchased == true }
        // method is the way this query was entered, while source is the SearchSource this
        // middleware was built with.
        analytics.searchForItem(
            method = source,
            results = totalCountFromResponse ?: 0,
            searchRequest = searchText,
            searchTime = durationMs,
            source = this@SearchMiddleware.source,
            userQuery = textSuggestedParam,
            fixedPositions = promoIdsParam,
            boughtEarlier = isPurchased
        )
    }

    fun sendSuggestPressedAnalytics(state: GoodsSearchState, sideEffect: MakeSearch) {
        val text = sideEffect.text

        // Finds the position of the picked text in the list the user chose from. LIST joins
        // history and favorites, so with history [a, b] and favorites [c], picking c gives 2. A
        // null list for SUGGEST or HISTORY throws, and text that is not in the list gives -1.
        val index: Int = when (sideEffect.source) {
            SearchForItemMethod.LIST -> {
                val historyThenFavorites = mutableListOf<String>()
                historyThenFavorites.addAll(state.history ?: emptyList())
                historyThenFavorites.addAll(state.favorites ?: emptyList())
                historyThenFavorites
            }

            SearchForItemMethod.SUGGEST -> state.suggestions
            SearchForItemMethod.HISTORY -> state.history
            // TEXT and DEEP_LINK always throw here; invoke filters them out before calling.
            SearchForItemMethod.DEEP_LINK, SearchForItemMethod.TEXT ->
                throw IllegalArgumentException("No suggest analytics for text")
        }?.indexOf(text) ?: throw IllegalArgumentException("Required value was null.")

        // Position within history alone, set only for HISTORY picks.
        val historyIndex: Int? = when (sideEffect.source) {
            SearchForItemMethod.HISTORY -> state.history?.indexOf(text) ?: throw IllegalArgumentException("Required value was null.")
            SearchForItemMethod.LIST, SearchForItemMethod.SUGGEST, SearchForItemMethod.DEEP_LINK, SearchForItemMethod.TEXT -> null
        }
        // Position within favorites alone, set only for LIST picks. In the example above, c gives
        // 0.
        val favoritesIndex: Int? = when (sideEffect.source) {
            SearchForItemMethod.LIST -> state.favorites?.indexOf(text) ?: throw IllegalArgumentException("Required value was null.")
            SearchForItemMethod.HISTORY, SearchForItemMethod.SUGGEST, SearchForItemMethod.DEEP_LINK, SearchForItemMethod.TEXT -> null
        }
        // Each list is sent as null when it is empty or missing.
        val textListHistory = when (sideEffect.source) {
            SearchForItemMethod.LIST, SearchForItemMethod.HISTORY, SearchForItemMethod.SUGGEST -> {
                (state.history ?: emptyList()).ifEmpty { null }
            }

            SearchForItemMethod.DEEP_LINK, SearchForItemMethod.TEXT -> null
        }
        // The second list is favorites for LIST and HISTORY but suggestions for SUGGEST.
        val textListFavorites = when (sideEffect.source) {
            SearchForItemMethod.LIST, SearchForItemMethod.HISTORY -> (state.favorites ?: emptyList()).ifEmpty { null }

            SearchForItemMethod.SUGGEST -> (state.suggestions ?: emptyList()).ifEmpty { null }

            SearchForItemMethod.DEEP_LINK, SearchForItemMethod.TEXT -> null
        }
        analytics.suggestsPressed(
            selectedQuery = text,
            position = index,
            latestQueriesPosition = historyIndex,
            popularQueriesPosition = favoritesIndex,
            latestQueries = textListHistory,
            popularQueries = textListFavorites
        )
    }
}
