/*
 * Composable content that loads the presenter's current goods into the listing view model and
 * draws the listing screen. Unlike the themed variant, it sets no add-to-cart listener and applies
 * no theme.
 */
package ru.torletor.lentochka.presentation.goodslist.goods

import androidx.compose.runtime.Composable
import ru.torletor.lentochka.view.compose.listing.GoodsListingComposeScreen

class OnViewCreatedGoodsListingLambda(
    private val fragment: GoodsFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        fragment.listingViewModel.updateGoodsList(fragment.goodsListPresenter.goodsItems)
        GoodsListingComposeScreen(fragment.listingViewModel, fragment)
    }
}
