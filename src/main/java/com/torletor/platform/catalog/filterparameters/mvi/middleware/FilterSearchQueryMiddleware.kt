/*
 * Turns each search-input effect into a search-result effect by matching the query against the
 * values in the first state the states flow emits. Every other effect type is dropped.
 */
package com.torletor.platform.catalog.filterparameters.mvi.middleware

import com.torletor.platform.catalog.filterparameters.mvi.FilterParametersEffect
import com.torletor.platform.catalog.filterparameters.mvi.FilterParametersState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class FilterSearchQueryMiddleware :
    (Flow<FilterParametersEffect>, Flow<FilterParametersState>) -> Flow<FilterParametersEffect> {
    override fun invoke(
        effects: Flow<FilterParametersEffect>,
        states: Flow<FilterParametersState>
    ): Flow<FilterParametersEffect> {
        return effects.filterIsInstance<FilterParametersEffect.Search.SearchInput>().map { effect ->
            if (effect.query.isEmpty()) {
                FilterParametersEffect.Search.SearchResult(
                    query = "",
                    result = null
                )
            } else {
                val state = states.first()

                FilterParametersEffect.Search.SearchResult(
                    query = effect.query,
                    result = state.filterValuesState.filter {
                        // This is a case-insensitive substring match, so the query "red" keeps
                        // "Dark Red". Null values never match.
                        it.value?.contains(effect.query, ignoreCase = true) == true
                    }
                )
            }
        }
    }
}
