/*
 * Turns each request to start loading address suggestions into a result effect. It reads one
 * search state and asks the repository for suggestions that match the query text near the initial
 * location and visible area. It emits those suggestions sorted by ascending distance. Any failure
 * is logged and sent out as an error effect, split into network and other errors.
 */
package com.torletor.platform.receivemethod.search.address.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.receivemethod.repository.SuggestionsRepository
import com.torletor.platform.receivemethod.repository.YandexException
import com.torletor.platform.receivemethod.search.address.SearchAddressEffect
import com.torletor.platform.receivemethod.search.address.SearchAddressState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

class LoadSuggestionsMiddleware(
    private val suggestionsRepository: SuggestionsRepository,
    private val logger: LentaLogger
) : (Flow<SearchAddressEffect>, Flow<SearchAddressState>) -> Flow<SearchAddressEffect> {

    override fun invoke(
        effects: Flow<SearchAddressEffect>,
        states: Flow<SearchAddressState>
    ): Flow<SearchAddressEffect> {
        return effects.filterIsInstance<SearchAddressEffect.QuerySuggestions.StartLoading>()
            .mapLatest {
                try {
                    // Takes only the first state emitted after the request and does not follow
                    // later state changes.
                    val effect = states.first().let { state ->
                        suggestionsRepository.loadSuggestions(
                            state.requestText,
                            state.initialLatLng,
                            state.initialVisibleRect
                        ).sortedBy { it.distance }
                    }
                    SearchAddressEffect.QuerySuggestions.Loaded(effect)
                } catch (error: Throwable) {
                    logger.logWarning(
                        "LoadAddressesMiddleware",
                        "Error on load suggestions",
                        error
                    )
                    SearchAddressEffect.QuerySuggestions.Error(
                        if (error == YandexException.Network) {
                            SearchAddressState.Error.NoInternet
                        } else {
                            SearchAddressState.Error.Other
                        }
                    )
                }
            }
    }
}
