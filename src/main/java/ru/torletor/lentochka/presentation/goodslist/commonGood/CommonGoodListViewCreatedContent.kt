/*
 * When invoked in a composition, draws the goods listing screen from the fragment's listing view
 * model and also hands it the fragment.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood

import androidx.compose.runtime.Composable
import ru.torletor.lentochka.view.compose.listing.GoodsListingComposeScreen

class CommonGoodListViewCreatedContent(private val fragment: CommonGoodListFragment) {

    @Composable
    operator fun invoke() {
        GoodsListingComposeScreen(
            fragment.listingViewModel,
            fragment
        )
    }
}
