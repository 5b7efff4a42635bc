/*
 * Renders a rounded, full-width counter button row for a product in two variants. The listing
 * variant reads stock and cart state from a CounterButtonItem and switches between a bell, a
 * plus/minus counter and the to_cart label. The details variant takes raw values and shows either
 * the bell or the counter. Both variants forward taps on the row, and the plus and minus taps from
 * PlusMinusView, to the same CounterButtonViewListeners callbacks.
 */
package ru.lorrator.core.view.compose.listing.counterButton

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorrator.core.R
import ru.lorrator.core.view.compose.listing.TextH3Typography

/**
 * Listing variant. Border width and background color both depend on item.itemInCart: an in-cart
 * item gets a 2dp border on white, and any other item gets no border on the primary color.
 */
@Composable
fun CounterButtonView(
    item: CounterButtonItem,
    listeners: CounterButtonViewListeners
) {
    Row(
        modifier = Modifier
            .padding(8.dp)
            .height(40.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .border(
                width = if (item.itemInCart) 2.dp else 0.dp,
                color = colorResource(id = R.color.border),
                shape = RoundedCornerShape(8.dp)
            )
            .background(
                color = colorResource(id = if (item.itemInCart) R.color.white else R.color.primaryColor)
            )
            .clickable {
                // A tap on the row itself reports here, separately from the plus and minus
                // callbacks wired further down.
                listeners.onViewClickListener()
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Zero stock is checked before cart quantity, so the bell shows even when quantityInCart
        // is above zero. Negative stock falls through to the else branch.
        if (item.itemStock == 0) {
            BellView(
                Modifier.align(Alignment.CenterVertically)
            )
        } else {
            // A positive quantity shows the counter. A quantity of zero or less shows the to_cart
            // label instead.
            if (item.quantityInCart > 0) {
                PlusMinusView(
                    item.quantityInCartWithUnitName,
                    item.availableQuantityWithUnitName,
                    CounterItemType.LISTING,
                    object : PlusMinusViewListeners {
                        // The anonymous adapter only relays PlusMinusView's callbacks to the
                        // caller's listeners, unchanged.
                        override fun onIncreaseValueListener() {
                            listeners.onIncreaseValueListener()
                        }

                        override fun onDecreaseValueListener() {
                            listeners.onDecreaseValueListener()
                        }
                    }
                )
            } else {
                TextH3Typography(
                    text = stringResource(id = R.string.to_cart),
                    colorId = R.color.primaryTextColor,
                    size = 15.sp
                )
            }
        }
    }
}

/**
 * Details variant. It takes the values directly, uses a fixed 2dp border, a 32dp height and no
 * background, and passes GOOD_ITEM_DETAILS instead of LISTING.
 */
@Composable
fun CounterButtonView(
    itemStock: Int,
    quantityInCartWithUnitName: String,
    availableQuantityWithUnitName: String,
    listeners: CounterButtonViewListeners
) {
    Row(
        modifier = Modifier
            .padding(8.dp)
            .height(32.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .border(
                width = 2.dp,
                color = colorResource(id = R.color.border),
                shape = RoundedCornerShape(8.dp)
            )
            .clickable {
                listeners.onViewClickListener()
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        if (itemStock == 0) {
            BellView(
                Modifier.align(Alignment.CenterVertically)
            )
        } else {
            // There is no zero-quantity label here, so the counter appears for any non-zero stock,
            // even when nothing is in the cart.
            PlusMinusView(
                quantityInCartWithUnitName,
                availableQuantityWithUnitName,
                CounterItemType.GOOD_ITEM_DETAILS,
                object : PlusMinusViewListeners {
                    override fun onIncreaseValueListener() {
                        listeners.onIncreaseValueListener()
                    }

                    override fun onDecreaseValueListener() {
                        listeners.onDecreaseValueListener()
                    }
                }
            )
        }
    }
}
