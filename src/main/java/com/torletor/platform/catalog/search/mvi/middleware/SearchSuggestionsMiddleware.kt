/*
 * Turns search-text effects into suggestion effects. Input is debounced, and each new input
 * cancels the lookup still running. Every lookup emits a loading effect and then a suggestions
 * list. The states flow is never read. A failed lookup is logged and ends with an empty list, so
 * loading is still closed.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.listing.android.repository.GoodsSearchRepository
import com.torletor.platform.listing.android.repository.SearchGoodsSortTypeLocalRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class SearchSuggestionsMiddleware(
    private val goodsSearchRepository: GoodsSearchRepository,
    private val searchGoodsSortTypeLocalRepository: SearchGoodsSortTypeLocalRepository,
    private val catalogAnalytics: CatalogAnalytics,
    private val logger: LentaLogger
) : (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect> {

    override fun invoke(effects: Flow<GoodsSearchEffect>, states: Flow<GoodsSearchState>): Flow<GoodsSearchEffect> =
        effects
            .filterIsInstance<GoodsSearchEffect.Search.SearchInput>()
            .debounce(500L)
            .flatMapLatest { input -> flow<GoodsSearchEffect> { loadSuggests(input) } }

    private suspend fun FlowCollector<GoodsSearchEffect>.loadSuggests(input: GoodsSearchEffect.Search.SearchInput) {
        emit(GoodsSearchEffect.StartSuggestionLoading)
        try {
            // The stored sort type is cleared before the request, so it is cleared even when the
            // request fails.
            searchGoodsSortTypeLocalRepository.dropSortType()
            val response = goodsSearchRepository.getFavoritesSearch(input.newText).result
            sendSuggestsShownAnalytics(response?.suggestions, input.newText)

            // A null response or null suggestions becomes an empty list.
            emit(GoodsSearchEffect.SuggestionLoaded.Suggestions(response?.suggestions ?: emptyList()))
        } catch (t: Throwable) {
            logger.logError(t)
            emit(GoodsSearchEffect.SuggestionLoaded.Suggestions(emptyList()))
        }
    }

    /**
     * Sends analytics only for a non-empty suggestion list, with the raw input text.
     */
    private fun sendSuggestsShownAnalytics(suggestions: List<String>?, userInput: String) {
        if (!suggestions.isNullOrEmpty()) {
            val suggestions = if (suggestions.isNullOrEmpty()) {
                null
            } else {
                suggestions
            }
            catalogAnalytics.suggestsShown(null, suggestions, userInput)
        }
    }
}
