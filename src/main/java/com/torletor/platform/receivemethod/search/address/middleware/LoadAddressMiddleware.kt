/*
 * Loads the full address for an address suggestion the user picked, as a middleware that maps the
 * effect flow to new effects. Only StartLoading effects pass the filter. Each one's suggestion uri
 * goes to the repository, after which the router goes back and nothing is emitted. Any failure
 * instead yields one Error effect.
 */
package com.torletor.platform.receivemethod.search.address.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.repository.UserAddressRepository
import com.torletor.platform.receivemethod.repository.YandexException
import com.torletor.platform.receivemethod.search.address.SearchAddressEffect
import com.torletor.platform.receivemethod.search.address.SearchAddressState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

internal class LoadAddressMiddleware(
    private val userAddressRepository: UserAddressRepository,
    private val router: Router,
    private val logger: LentaLogger
) : (Flow<SearchAddressEffect>, Flow<SearchAddressState>) -> Flow<SearchAddressEffect> {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effects: Flow<SearchAddressEffect>,
        states: Flow<SearchAddressState>
    ): Flow<SearchAddressEffect> {

        return effects
            .filterIsInstance<SearchAddressEffect.QuerySuggestionAddress.StartLoading>()
            .flatMapLatest {
                try {
                    val uri = it.suggestion.uri

                    // A suggestion without a uri cannot be loaded, so it yields an Other error
                    // instead.
                    if (uri == null) {
                        val message = "Suggestion's uri is null"
                        logger.logWarning("LoadAddressesMiddleware", message)
                        flowOf(SearchAddressEffect.QuerySuggestionAddress.Error(SearchAddressState.Error.Other))
                    } else {
                        userAddressRepository.loadUserAddress(uri)
                        // Reached only when loadUserAddress returns without throwing.
                        router.navigate(ReceiveMethodCommand.Back)
                        emptyFlow()
                    }
                } catch (e: Throwable) {
                    logger.logWarning("LoadAddressesMiddleware", "Error on load suggestions", e)
                    // Only a throwable equal to the Network object maps to NoInternet; anything
                    // else becomes Other.
                    val error = if (e == YandexException.Network) {
                        SearchAddressState.Error.NoInternet
                    } else {
                        SearchAddressState.Error.Other
                    }
                    flowOf(SearchAddressEffect.QuerySuggestionAddress.Error(error))
                }
            }
    }
}
