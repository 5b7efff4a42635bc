/*
 * Search suggestions call: wraps a QueryText as params of method SearchSuggestions.
 */
package ru.lorrator.network.backend.dto

import ru.lorrator.network.backend.LentaRequest

internal class SearchSuggestionsRequest(params: QueryText) : LentaRequest(
    method = "SearchSuggestions",
    params = params
)
