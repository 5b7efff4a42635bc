package ru.torletor.lentochka.presentation.search

import androidx.compose.runtime.Composable

/** The search results shown with Compose: the fragment's goods in the listing screen. */
@Composable
internal fun SearchFragmentResultsContent(fragment: SearchFragment) {
    SearchFragmentResultsListContent(fragment).content()
}
