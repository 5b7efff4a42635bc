/*
 * Passes the request to lentaApi.searchSuggestions and returns the suggestions response unchanged.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.SearchSuggestions

internal suspend fun getSearchSuggestionsRequestHandler(request: LentaRequest): LentaResponse<SearchSuggestions> =
    BackendImpl.lentaApi.searchSuggestions(request)
