/*
 * Middleware that starts a search from the screen's start arguments. When Init arrives and the
 * argument search string is neither null nor empty, it waits 500 ms and then emits one MakeSearch
 * tagged DEEP_LINK, with the original text as the query. Both Init and SearchInput pass the
 * filter, so flatMapLatest cancels a pending emission when a newer one arrives. A SearchInput
 * arriving within those 500 ms therefore stops the deep-link search from being emitted.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.catalog.analytics.additional.SearchForItemMethod
import com.torletor.platform.catalog.search.GoodsSearchArguments
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class CheckStartArgumentsMiddleware(
    private val arguments: GoodsSearchArguments
) : (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect> {

    override fun invoke(
        effects: Flow<GoodsSearchEffect>,
        states: Flow<GoodsSearchState>
    ): Flow<GoodsSearchEffect> {
        return effects
            .filter {
                it is GoodsSearchEffect.Init
                        || it is GoodsSearchEffect.Search.SearchInput
            }
            .flatMapLatest { effect ->
                flow<GoodsSearchEffect> {
                    val argumentString = arguments.searchString

                    // On init, run the search passed in the start arguments (deep link)
                    if (!argumentString.isNullOrEmpty() && effect is GoodsSearchEffect.Init) {
                        delay(500)
                        emit(
                            GoodsSearchEffect.Search.MakeSearch(
                                enteredTextWhenSuggested = "",
                                text = argumentString,
                                source = SearchForItemMethod.DEEP_LINK,
                            )
                        )
                    }
                }
            }
    }
}
