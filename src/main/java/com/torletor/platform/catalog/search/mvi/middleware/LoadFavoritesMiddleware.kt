/*
 * Maps every Init effect to a Favorites suggestion effect. For each Init it waits for a state with
 * loaded history, then either returns an empty list if the screen was opened with a search string,
 * or fetches favorites from the repository and reports the shown suggestions to analytics.
 * Exceptions are logged and turned into an empty list, so one failure does not end the effect
 * flow.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.search.GoodsSearchArguments
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.listing.android.repository.GoodsSearchRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Middleware для загрузки списка поисковых запросов из избранного.
 */
internal class LoadFavoritesMiddleware(
    val goodsSearchRepository: GoodsSearchRepository,
    val catalogAnalytics: CatalogAnalytics,
    val arguments: GoodsSearchArguments,
    val logger: LentaLogger
) : (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect> {

    override fun invoke(
        effects: Flow<GoodsSearchEffect>,
        states: Flow<GoodsSearchState>
    ): Flow<GoodsSearchEffect> {
        return effects.filterIsInstance<GoodsSearchEffect.Init>()
            .map {
                try {
                    // Waits for loaded history, which the analytics call needs; if no such state
                    // ever arrives, this Init emits nothing.
                    val state = states.first { it.history != null }
                    // With a search string already given, favorites are not shown
                    if (!arguments.searchString.isNullOrEmpty()) {
                        return@map GoodsSearchEffect.SuggestionLoaded.Favorites(emptyList())
                    }
                    val response = goodsSearchRepository.getFavoritesSearch("")
                    val result = response.result
                    sendSuggestsShownAnalytics(favorites = result?.suggestions, history = state.history)
                    // Null suggestions pass through as null, unlike the empty list used on errors.
                    GoodsSearchEffect.SuggestionLoaded.Favorites(result?.suggestions)
                } catch (t: Exception) {
                    logger.logError(t)
                    GoodsSearchEffect.SuggestionLoaded.Favorites(emptyList())
                }
            }
    }

    /**
     * Sends only when at least one list is non-empty and maps empty lists to null: empty history
     * with favorites ["milk"] gives suggestsShown(null, ["milk"], null).
     */
    fun sendSuggestsShownAnalytics(favorites: List<String>?, history: List<String>?) {
        if (!history.isNullOrEmpty() || !favorites.isNullOrEmpty()) {
            catalogAnalytics.suggestsShown(
                history?.ifEmpty { null },
                favorites?.ifEmpty { null },
                null
            )
        }
    }
}
