/*
 * Composable callable that shows the goods listing screen, fed by the fragment's listing view
 * model and by the fragment itself.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood

import androidx.compose.runtime.Composable
import ru.torletor.lentochka.view.compose.listing.GoodsListingComposeScreen

class CommonGoodListSetDataContent(private val fragment: CommonGoodListFragment) {

    @Composable
    operator fun invoke() {
        GoodsListingComposeScreen(
            fragment.listingViewModel,
            fragment
        )
    }
}
