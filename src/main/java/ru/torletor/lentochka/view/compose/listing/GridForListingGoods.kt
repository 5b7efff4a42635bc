/*
 * Renders the listing view model's goods as a two-column lazy grid of product cards, working out
 * each card's label and prices and passing taps on to the listing listener. Data flows from the
 * observed view state into one ProductItem per cell. Each cell keeps its own remembered cart
 * count: the plus and minus handlers change it at once, and on recomposition it is reset to the
 * item's InCartCount whenever the two differ. Composing the last cell asks the listener for the
 * next page.
 */
package ru.torletor.lentochka.view.compose.listing

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.GridCells
import androidx.compose.foundation.lazy.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import java.util.Collections

import ru.torletor.lentochka.presentation.goodslist.listing.ListingViewModel
import ru.lorrator.core.adapter.goods.ListingGoodListener
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.utils.getTotalPrice
import ru.lorrator.core.view.compose.listing.ProductItem
import ru.lorrator.core.view.compose.listing.ProductItemListeners
import ru.lorrator.core.view.compose.listing.ProductItemView
import ru.lorrator.core.view.compose.listing.getCartCountWithUnitName
import ru.lorrator.core.view.compose.listing.getMaxCartCountWithUnitName
import ru.lorrator.core.view.compose.listing.increaseCount
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.network.backend.utils.AppUtils
import ru.zenvano.android.utkonoid.R

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GoodsListingComposeScreen(viewModel: ListingViewModel, listener: ListingGoodListener) {
    // Until the LiveData emits, a default ViewState() is used; whenever goodsItems is empty, the
    // function draws nothing.
    val state by viewModel.viewState.observeAsState(ListingViewModel.ViewState())
    if (state.goodsItems.isNotEmpty()) {
        // The read-only view wraps the state's list, so every cell indexes the same items.
        val goodsList = Collections.unmodifiableList(state.goodsItems)
        // Worked out once for the whole list and passed to every card as chipsEnabled, so a single
        // item with promo chip prices turns chips on for all cards.
        val hasProductWithChips =
            goodsList.firstOrNull { !it.promoChipsPrices.isNullOrEmpty() } != null
        LazyVerticalGrid(
            cells = GridCells.Fixed(2),
            modifier = Modifier
                .padding(12.dp)
                .fillMaxHeight()
        ) {
            items(goodsList.size) { index ->
                val goodsItem = goodsList[index]
                // The remembered count is set from InCartCount only the first time the cell is
                // composed, so the check before ProductItemView keeps it in line with the model.
                val goodItemState = remember { mutableStateOf(goodsItem.InCartCount) }
                // An out-of-stock item (Count 0) always shows the finished text, even when
                // IconText is set; otherwise the label is IconText, or empty if there is none.
                var labelText =
                    if (goodsItem.Count == 0) stringResource(R.string.product_finished) else ""
                goodsItem.IconText?.let {
                    labelText =
                        if (goodsItem.Count == 0) stringResource(R.string.product_finished) else it
                }
                var priceForMinimalUnit = goodsItem.priceForMinimalUnit
                var oldPriceForMinimalUnit = goodsItem.oldPriceForMinimalUnit
                // The per-unit price flag is true only when the item has no OldPrice.
                var canShowPriceForMinimalUnit: Boolean =
                    goodsItem.OldPrice.isNullOrEmpty()

                var price = goodsItem.price
                // The chips branch overrides the label set above, including the out-of-stock text.
                // For example, if getIntegerPercent gives 15, the label becomes "-15%". The chip
                // unit price becomes the regular price, the normal unit price becomes the
                // crossed-out one, and the total uses the chip price.
                if (FeatureProvider.useLoyaltyChips.value &&
                    goodsItem.chipsPerItem > 0 &&
                    !goodsItem.promoChipsPrices.isNullOrEmpty()
                ) {
                    val chipsPrice = goodsItem.chipsPrice
                    labelText = "-${chipsPrice.getIntegerPercent()}%"
                    priceForMinimalUnit = goodsItem.chipPriceForMinimalUnit
                    oldPriceForMinimalUnit = goodsItem.priceForMinimalUnit
                    canShowPriceForMinimalUnit = false
                    price = chipsPrice.getPriceWithPennies()
                }

                val productItem = ProductItem(
                    name = goodsItem.Name,
                    imageUri = goodsItem.getImageUrl(GoodsItem.ImageSize.SIZE_200),
                    isAdult = goodsItem.isAdultGood && !AppUtils.isConfirmedAdult(),
                    rating = goodsItem.rating,
                    chosen = goodsItem.FavoriteCategoryId > 0,
                    stock = goodsItem.Count,
                    discountLabelText = labelText,
                    regularPrice = priceForMinimalUnit,
                    discountPrice = oldPriceForMinimalUnit,
                    discountPriceIsEmpty = canShowPriceForMinimalUnit,
                    itemPackage = goodsItem.Package ?: "",
                    itemPrice = goodsItem.getTotalPrice(price),
                    itemInCartCount = goodItemState.value,
                    quantityInCartWithUnitName = getCartCountWithUnitName(
                        item = goodsItem,
                        count = goodItemState.value
                    ),
                    availableQuantityWithUnitName = getMaxCartCountWithUnitName(
                        item = goodsItem,
                    ),
                    chipsEnabled = hasProductWithChips,
                    chipsPricesIsNotEmpty = goodsItem.promoChipsPrices.isNotEmpty(),
                    chipsPerItem = goodsItem.chipsPerItem,
                    isBoughtEarlier = FeatureProvider.expSearchHistory.value.isEnabled and goodsItem.purchased,
                    isReviewEnabled = FeatureProvider.isReviewEnabled.value
                )

                val productItemListeners = object : ProductItemListeners {
                    override fun onIncreaseValueListener() {
                        // increaseCount gets the current local count and writes the new count back
                        // through the lambda.
                        increaseCount(goodsItem, listener, goodItemState.value, index) {
                            goodItemState.value = it
                        }
                    }

                    override fun onDecreaseValueListener() {
                        // Above minSaleQuantity the count drops by foldQuantity; at or below it,
                        // the count drops by minSaleQuantity. With minimum 2 and fold 1, a count
                        // of 4 becomes 3, and 2 becomes 0. At zero nothing happens and the
                        // listener is not called.
                        if (goodItemState.value > 0) {
                            goodItemState.value -= if (goodItemState.value > goodsItem.minSaleQuantity) {
                                goodsItem.foldQuantity()
                            } else {
                                goodsItem.minSaleQuantity
                            }
                            listener.onRemoveToCart(goodsItem, index)
                        }
                    }

                    override fun onViewClickListener() {
                        listener.onGoodClick(goodsItem, index)
                    }

                    override fun onFavoriteClickListener() {
                        listener.onItemFavoriteClick(goodsItem)
                    }

                    override fun onPreorderClickListener() {
                        listener.onPreorderButtonClick(goodsItem, index)
                    }

                    override fun onChipsClick() {
                        listener.onChipsClick(goodsItem, index)
                    }
                }

                // The write happens during composition, after productItem was built from the old
                // value, so the cell is composed again with the model's count.
                if (goodItemState.value != goodsItem.InCartCount) {
                    goodItemState.value = goodsItem.InCartCount
                }
                ProductItemView(productItem, productItemListeners)
                // Request the next page once the last item is composed
                if (index == goodsList.lastIndex) {
                    // This runs every time the last cell is composed, not only the first time.
                    listener.onLoadNextGoodsListing()
                }
            }
        }
    }
}
