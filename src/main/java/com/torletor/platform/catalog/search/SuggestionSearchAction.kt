/*
 * Runs when a search suggestion is picked. It clears focus and hides the keyboard if a controller
 * exists, then asks the ViewModel to search for the suggestion. The request also carries the text
 * typed at suggestion time and marks SUGGEST as its source.
 */
package com.torletor.platform.catalog.search

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.torletor.platform.catalog.analytics.additional.SearchForItemMethod
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

internal class SuggestionSearchAction(
    private val focusManager: FocusManager,
    private val softwareKeyboardController: SoftwareKeyboardController?,
    private val viewModel: GoodsSearchViewModel,
    private val currentEnteredText: String,
    private val suggestion: String
) : () -> Unit {

    override fun invoke() {
        focusManager.clearFocus()
        // The controller may be null; hiding is then skipped, but focus has already been cleared.
        softwareKeyboardController?.hide()
        viewModel.effect(
            GoodsSearchEffect.Search.MakeSearch(
                enteredTextWhenSuggested = currentEnteredText,
                text = suggestion,
                source = SearchForItemMethod.SUGGEST
            )
        )
    }
}
