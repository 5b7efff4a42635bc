/*
 * Renders the search results in Compose by loading the fragment's goods into the listing view
 * model, then drawing the listing screen.
 */
package ru.torletor.lentochka.presentation.search

import androidx.compose.runtime.Composable
import ru.torletor.lentochka.view.compose.listing.GoodsListingComposeScreen

/**
 * Compose-содержимое списка результатов поиска
 */
class SearchFragmentResultsListContent(
    private val fragment: SearchFragment
) {

    @Composable
    fun content() {
        // This runs on every recomposition, so the listing is resynced before the screen reads it.
        fragment.listingViewModel.updateGoodsList(fragment.viewModel.goodsItems)
        GoodsListingComposeScreen(
            fragment.listingViewModel,
            fragment
        )
    }
}
