/*
 * Turns a tap on a search history entry into a new search for that entry's text, with the history
 * source recorded for analytics.
 */
package com.torletor.platform.catalog.search

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.torletor.platform.catalog.analytics.additional.SearchForItemMethod
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class HistoryItemClickAction(
    private val softwareKeyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val viewModel: GoodsSearchViewModel,
    private val currentEnteredText: String,
    private val historyItem: String,
) : () -> Unit {

    override fun invoke() {
        // The controller can be null, so keyboard hiding is skipped when none is available.
        softwareKeyboardController?.hide()

        focusManager.clearFocus()

        // The current input goes along with the history entry, so the effect keeps what the user
        // had typed when they picked it.
        viewModel.effect(
            GoodsSearchEffect.Search.MakeSearch(
                enteredTextWhenSuggested = currentEnteredText,
                text = historyItem,
                source = SearchForItemMethod.HISTORY,
            )
        )
    }
}
