/*
 * Turns a tap on a favorite entry into a search for that entry, tagged with the list source for
 * analytics.
 */
package com.torletor.platform.catalog.search

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.torletor.platform.catalog.analytics.additional.SearchForItemMethod
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class FavoriteItemClickAction(
    private val softwareKeyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val viewModel: GoodsSearchViewModel,
    private val currentEnteredText: String,
    private val favoriteItem: String,
) : () -> Unit {

    override fun invoke() {
        // The controller is nullable, so the keyboard is hidden only when one is present.
        softwareKeyboardController?.hide()

        focusManager.clearFocus()

        // Both the text typed so far and the tapped entry are sent, so the effect records what was
        // entered when the entry was chosen.
        viewModel.effect(
            GoodsSearchEffect.Search.MakeSearch(
                enteredTextWhenSuggested = currentEnteredText,
                text = favoriteItem,
                source = SearchForItemMethod.LIST,
            )
        )
    }
}
