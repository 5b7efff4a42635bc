/*
 * Maps text events to a request to start loading address suggestions: changed events are
 * debounced, the other text events pass at once, and each passing event triggers loading only if
 * the state's request text has at least three characters.
 */
package com.torletor.platform.receivemethod.search.address.middleware

import com.torletor.platform.receivemethod.search.address.SearchAddressEffect
import com.torletor.platform.receivemethod.search.address.SearchAddressState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

internal class TextChangedMiddleware :
    (Flow<SearchAddressEffect>, Flow<SearchAddressState>) -> Flow<SearchAddressEffect> {
    companion object {

        private const val MIN_REQUEST_TEXT_SIZE = 3

        private const val DEBOUNCE_MS = 1_000L
    }

    override fun invoke(
        effects: Flow<SearchAddressEffect>,
        states: Flow<SearchAddressState>
    ): Flow<SearchAddressEffect> =
        merge(
            effects.filterIsInstance<SearchAddressEffect.Text.Initialized>(),
            effects.filterIsInstance<SearchAddressEffect.Text.Changed>().debounce(DEBOUNCE_MS),
            effects.filterIsInstance<SearchAddressEffect.Text.Cleared>(),
            effects.filterIsInstance<SearchAddressEffect.Text.Done>(),
        )
            .filter { states.first().requestText.length >= MIN_REQUEST_TEXT_SIZE }
            .map { SearchAddressEffect.QuerySuggestions.StartLoading }
}
