/*
 * Renders one product card in a listing from the fields of a ProductItem, keeping no state of its
 * own. The card shows an image area with overlays, then price, package, name, an optional chips
 * row and a cart counter. Every user action is sent out through ProductItemListeners. The
 * counter's listener object is built here, so that a tap on the counter body becomes a preorder
 * when stock is zero and an increase otherwise.
 */
package ru.lorrator.core.view.compose.listing

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import ru.lorrator.core.view.compose.ChipChips
import ru.lorrator.core.view.compose.listing.counterButton.CounterButtonItem
import ru.lorrator.core.view.compose.listing.counterButton.CounterButtonView
import ru.lorrator.core.view.compose.listing.counterButton.CounterButtonViewListeners

@Composable
fun ProductItemView(item: ProductItem, listeners: ProductItemListeners) {
    Card(
        modifier = Modifier
            .background(color = Color.White).padding(4.dp),
        shape = RoundedCornerShape(8.dp),
        elevation = 8.dp
    ) {
        // The click handler sits on this Column, so a tap anywhere in the image or text area
        // reaches onViewClickListener; the favourite icon, chips and counter have their own
        // handlers.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .background(color = Color.White)
                .clickable { listeners.onViewClickListener() }
        ) {
            // Box draws its children in order, so the rating, favourite icon and discount label
            // appear on top of the image, which comes first.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                ListingImageView(
                    Modifier
                        .padding(start = 8.dp, top = 8.dp, end = 8.dp)
                        .height(96.dp)
                        .fillMaxWidth(),
                    item.name,
                    item.imageUri,
                    item.isAdult
                )
                // A rating of exactly 0.0 counts as no rating, so nothing is drawn even when
                // reviews are enabled.
                if (item.isReviewEnabled && item.rating != 0.0) {
                    RatingView(
                        Modifier.padding(start = 8.dp, top = 8.dp),
                        item.rating
                    )
                }
                // Aligning to the top-end corner puts the favourite icon opposite the rating,
                // which stays at top-start.
                val modifier = Modifier.align(Alignment.TopEnd)
                FavoriteIconView(
                    modifier.padding(top = 8.dp, end = 8.dp),
                    item.chosen
                ) {
                    listeners.onFavoriteClickListener()
                }
                // An empty label text hides the label completely instead of drawing an empty
                // badge.
                if (item.discountLabelText.isNotEmpty()) {
                    DiscountLabelView(
                        Modifier
                            .padding(start = 8.dp, bottom = 8.dp)
                            .align(Alignment.BottomStart),
                        item.discountLabelText,
                    )
                }
            }
            PriceView(
                item.regularPrice,
                item.discountPrice,
                item.discountPriceIsEmpty
            )
            PackageAndPriceView(
                Modifier.padding(start = 8.dp),
                item.itemPackage,
                item.itemPrice,
                item.itemInCartCount
            )
            ProductNameView(
                item.name,
                item.discountPriceIsEmpty,
                item.isBoughtEarlier
            )
            // When chips are enabled but have no prices, a 31dp Spacer takes the chips row's
            // height, so the card stays as tall as one that shows chips.
            if (item.chipsEnabled) {
                if (item.chipsPricesIsNotEmpty) {
                    ChipChips(
                        Modifier
                            .align(Alignment.CenterHorizontally)
                            .height(31.dp),
                        item.chipsPerItem
                    ) {
                        listeners.onChipsClick()
                    }
                } else {
                    Spacer(modifier = Modifier.height(31.dp))
                }
            }
            // The label shows only when no chip prices exist, whether or not chips are enabled;
            // `and` evaluates both sides, which changes nothing here because both are plain
            // Booleans.
            if (item.isBoughtEarlier and !item.chipsPricesIsNotEmpty) {
                BoughtEarlierLabel(Modifier.padding(start = 8.dp))
            }
            // The first flag is true when the cart already holds the item or stock is zero: a
            // count of 0 with stock 5 gives false, and a count of 0 with stock 0 gives true.
            CounterButtonView(
                CounterButtonItem(
                    item.itemInCartCount > 0 || item.stock == 0,
                    item.stock,
                    item.itemInCartCount,
                    item.quantityInCartWithUnitName,
                    item.availableQuantityWithUnitName,
                ),
                object : CounterButtonViewListeners {
                    override fun onIncreaseValueListener() = listeners.onIncreaseValueListener()
                    override fun onDecreaseValueListener() = listeners.onDecreaseValueListener()
                    // A tap on the counter body with stock 0 fires preorder; with any other stock
                    // it does the same as pressing increase.
                    override fun onViewClickListener() {
                        if (item.stock == 0) listeners.onPreorderClickListener()
                        else listeners.onIncreaseValueListener()
                    }
                }
            )
        }
    }
}
