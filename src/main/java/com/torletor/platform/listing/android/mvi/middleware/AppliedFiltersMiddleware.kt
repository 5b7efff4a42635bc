/*
 * Turns applied-filter updates from the local repository into effects for one screen. Each update
 * is checked against the screen uuid read from state. A matching update yields a filters effect
 * and, unless a first page is already loading, a first-page request.
 */
package com.torletor.platform.listing.android.mvi.middleware

import com.torletor.platform.cart.entity.filters.GoodsPropertyValue
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

class AppliedFiltersMiddleware<Effect, State>(
    private val repository: AppliedFiltersLocalRepository,
    private val adapter: Adapter<Effect, State>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    /**
     * Binds the middleware to a screen: lambdas read the uuid and loading flag from state and
     * build the filters effect, and the first-page effect is a fixed value.
     */
    abstract class Adapter<Effect, State>(
        val screenUuid: (State) -> String,
        val isFirstPageLoading: (State) -> Boolean,
        val applyFiltersEffect: (List<GoodsPropertyValue>?) -> Effect,
        val requestFirstPageEffect: Effect
    )

    override fun invoke(
        effects: Flow<Effect>,
        states: Flow<State>
    ): Flow<Effect> {
        /**
         * Updates are handled one at a time in arrival order, so a later update waits until the
         * previous inner flow finishes.
         */
        return repository.appliedFiltersFlow.flatMapConcat { data ->
            flow {
                // Only one state is read per update, so later state changes are not followed.
                val state = states.first()
                val screenUuid = adapter.screenUuid(state)
                val isLoading = adapter.isFirstPageLoading(state)
                // Updates meant for another screen emit nothing.
                if (data.targetScreenUuid != screenUuid) return@flow
                emit(adapter.applyFiltersEffect(data.filters))
                // The filters effect has already been emitted, so only the extra page request is
                // skipped while loading.
                if (!isLoading) emit(adapter.requestFirstPageEffect)
            }
        }
    }
}
