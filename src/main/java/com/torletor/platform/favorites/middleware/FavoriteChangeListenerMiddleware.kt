/*
 * Turns each value emitted by the repository's favorites flow into an effect through the adapter,
 * and ignores the effect and state streams it is given.
 */
package com.torletor.platform.favorites.middleware

import com.torletor.platform.favorites.FavoritesRepository
import com.torletor.platform.favorites.FavoritesResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FavoriteChangeListenerMiddleware<Effect : Any, State>(
    private val favoritesRepository: FavoritesRepository,
    private val adapter: Adapter<Effect>,
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {
    override fun invoke(effects: Flow<Effect>, states: Flow<State>): Flow<Effect> =
        favoritesRepository
            .favoritesFlow()
            .map { adapter.mapResult(it) }

    /**
     * Holds only the result-to-effect mapping that is applied to every emission.
     */
    abstract class Adapter<Effect : Any>(
        val mapResult: (FavoritesResult) -> Effect,
    )
}
