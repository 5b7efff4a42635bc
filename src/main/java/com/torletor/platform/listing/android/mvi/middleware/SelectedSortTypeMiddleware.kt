/*
 * Maps each sort type from the adapter's flow to an effect, chosen by the current state. The
 * incoming effects flow is never read.
 */
package com.torletor.platform.listing.android.mvi.middleware

import com.torletor.platform.cart.entity.filters.SortType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class SelectedSortTypeMiddleware<Effect, State>(
    private val adapter: Adapter<Effect, State>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    override operator fun invoke(
        effects: Flow<Effect>,
        states: Flow<State>
    ): Flow<Effect> {
        return adapter.sortTypeFlow.map {
            // A fresh state snapshot is read for each emitted sort type.
            val currentState = states.first()
            // During initial loading only the sort type goes into the effect. After that,
            // applySortingEffect also gets the state snapshot.
            if (adapter.isInitLoading.invoke(currentState)) {
                adapter.initSortingLoadedEffect.invoke(it)
            } else {
                adapter.applySortingEffect.invoke(it, currentState)
            }
        }
    }

    abstract class Adapter<Effect, State>(
        val sortTypeFlow: Flow<SortType>,
        val isInitLoading: State.() -> Boolean,
        val initSortingLoadedEffect: (SortType) -> Effect,
        val applySortingEffect: (SortType, State) -> Effect
    )
}
