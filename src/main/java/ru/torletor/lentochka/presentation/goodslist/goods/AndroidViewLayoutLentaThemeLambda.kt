/*
 * Composable content that applies LentaTheme around the goods listing screen, after wiring the
 * fragment as the add-to-cart listener and loading the presenter's current goods into the listing
 * view model.
 */
package ru.torletor.lentochka.presentation.goodslist.goods

import androidx.compose.runtime.Composable
import ru.torletor.lentochka.view.compose.listing.GoodsListingComposeScreen
import ru.lorrator.core.view.compose.LentaTheme

class AndroidViewLayoutLentaThemeLambda(
    private val fragment: GoodsFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LentaTheme {
            fragment.listingViewModel.setAddToCartListener(fragment)
            // Runs inside the composable body, so it is repeated on each recomposition of this
            // content.
            fragment.listingViewModel.updateGoodsList(goodsList = fragment.goodsListPresenter.goodsItems)
            GoodsListingComposeScreen(fragment.listingViewModel, fragment)
        }
    }
}
