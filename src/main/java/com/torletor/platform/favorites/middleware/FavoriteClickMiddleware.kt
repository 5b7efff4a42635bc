/*
 * Turns click effects into adding or removing an article in the favorites repository, and emits no
 * effects of its own. The adapter supplies the screen-specific parts: picking clicks out of the
 * effect stream, checking authorization against the state stream, reading the article id and
 * favorite flag, building analytics data and navigating to phone entry. Because of
 * transformLatest, a new click cancels any unfinished handling of the previous one.
 */
package com.torletor.platform.favorites.middleware

import com.torletor.platform.cart.analytics.FavoriteCartItemAnalyticsData
import com.torletor.platform.favorites.FavoritesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

class FavoriteClickMiddleware<Effect, State, OnClickEffect : Effect>(
    private val favoritesRepository: FavoritesRepository,
    private val adapter: Adapter<Effect, State, OnClickEffect>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    override fun invoke(
        effects: Flow<Effect>,
        states: Flow<State>
    ): Flow<Effect> =
        adapter.effectFilter(effects).transformLatest {
            // Authorization is checked on every click, and an unauthorized user only gets
            // navigation, so the repository is never touched.
            if (!adapter.isAuthorized(states))
                adapter.navigateToAuthEnterPhone()
            else
                start(it, states.first())
            // The downstream effect flow stays empty, since the work here is all side effects.
            emitAll(emptyFlow())
        }

    private suspend fun start(onClickEffect: OnClickEffect, state: State) {
        // A null pair means the click is ignored.
        val (articleId, inFavorites) = adapter.goodsIdAndInFavorites(onClickEffect, state)
            ?: return

        // A favorite article is removed, and any other article is added along with its analytics
        // data.
        when (inFavorites) {
            true -> favoritesRepository.delete(articleId)
            false -> favoritesRepository.add(
                articleId,
                adapter.cartItemFavoritesData(onClickEffect, state)
            )
        }
    }

    abstract class Adapter<Effect, State, OnClickEffect : Effect>(
        val effectFilter: (Flow<Effect>) -> Flow<OnClickEffect>,
        val isAuthorized: suspend (Flow<State>) -> Boolean,
        val goodsIdAndInFavorites: (OnClickEffect, State) -> Pair<String, Boolean>?
    ) {
        abstract fun cartItemFavoritesData(
            onClickEffect: OnClickEffect,
            state: State
        ): FavoriteCartItemAnalyticsData

        abstract fun navigateToAuthEnterPhone()
    }
}
