/*
 * Maps each UI action one-to-one onto the effect of the same name, carrying the text or suggestion
 * along. It never yields a QuerySuggestions effect or an Error effect.
 */
@file:JvmName("SearchAddressModelKt")

package com.torletor.platform.receivemethod.search.address

fun actionToEffect(action: SearchAddressAction): SearchAddressEffect = when (action) {
    is SearchAddressAction.Text.Changed -> SearchAddressEffect.Text.Changed(action.text)
    SearchAddressAction.Text.Cleared -> SearchAddressEffect.Text.Cleared
    SearchAddressAction.Text.Done -> SearchAddressEffect.Text.Done
    is SearchAddressAction.QuerySuggestionAddress.StartLoading ->
        SearchAddressEffect.QuerySuggestionAddress.StartLoading(action.suggestion)
    is SearchAddressAction.SnackbarShown -> SearchAddressEffect.SnackbarShown
}
