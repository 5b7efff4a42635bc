/*
 * Draws a horizontal counter control with a minus button, a two-line quantity readout and a plus
 * button, each 32dp tall and sharing the row width by weight. Taps on the outer boxes go to the
 * listeners' decrease and increase callbacks. The composable holds no state of its own, so the
 * caller must pass new strings for the numbers to change. The counter item type changes only the
 * weights and the paddings.
 */
package ru.lorrator.core.view.compose.listing.counterButton

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorrator.core.R
import ru.lorrator.core.view.compose.listing.TextH3Typography
import ru.lorrator.core.view.compose.listing.transparentClick

@Composable
fun PlusMinusView(
    quantityInCart: String,
    availableQuantity: String,
    counterItemType: CounterItemType,
    listeners: PlusMinusViewListeners
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // With GOOD_ITEM_DETAILS the three weights are 6, 10 and 6, so each button gets 6/22 of
        // the width (about 27%). Any other type uses 4, 8 and 4, which gives each button 25% and
        // the readout 50%.
        val minusBoxWeight = when (counterItemType) {
            CounterItemType.GOOD_ITEM_DETAILS -> 6f
            else -> 4f
        }
        val minusBoxModifier = Modifier
            .height(32.dp)
            .weight(minusBoxWeight)
            .align(Alignment.CenterVertically)
            .transparentClick {
                listeners.onDecreaseValueListener()
            }
        Box(
            modifier = minusBoxModifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Only GOOD_ITEM_DETAILS pads the minus icon by 4dp, while the plus icon below always
            // gets 4dp of padding.
            val ivModifierPadding = when (counterItemType) {
                CounterItemType.GOOD_ITEM_DETAILS -> 4.dp
                else -> 0.dp
            }
            val ivModifier = Modifier
                .align(Alignment.Center)
                .padding(ivModifierPadding)
            // A null content description leaves the icon without a spoken label for accessibility
            // services.
            Image(
                modifier = ivModifier,
                painter = painterResource(id = R.drawable.ic_minus),
                contentDescription = null
            )
        }
        val quantityBoxWeight = when (counterItemType) {
            CounterItemType.GOOD_ITEM_DETAILS -> 10f
            else -> 8f
        }
        val quantityBoxModifier = Modifier
            .height(32.dp)
            .weight(quantityBoxWeight)
        Row(
            modifier = quantityBoxModifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only LISTING gets 12dp of side padding around the text column; every other type gets
            // none.
            val column1Modifier = when (counterItemType) {
                CounterItemType.LISTING -> Modifier.padding(start = 12.dp, end = 12.dp)
                else -> Modifier.padding(0.dp)
            }
            Column(
                modifier = column1Modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Both strings are shown exactly as passed, without parsing. The cart quantity is
                // drawn at 12sp above the smaller 10sp available quantity.
                TextH3Typography(
                    size = 12.sp,
                    colorId = R.color.primaryTextColor,
                    text = quantityInCart
                )
                TextH3Typography(
                    size = 10.sp,
                    colorId = R.color.secondaryTextColor,
                    text = availableQuantity
                )
            }
        }
        // This weight matches the minus box weight, which keeps the readout centred between the
        // two buttons.
        val plusBoxType = when (counterItemType) {
            CounterItemType.GOOD_ITEM_DETAILS -> 6f
            else -> 4f
        }
        val plusBoxModifier = Modifier
            .height(32.dp)
            .weight(plusBoxType)
            .align(Alignment.CenterVertically)
            .transparentClick {
                listeners.onIncreaseValueListener()
            }
        Box(
            modifier = plusBoxModifier,
            contentAlignment = Alignment.TopStart
        ) {
            val imageModifier = Modifier
                .padding(4.dp)
                .align(Alignment.Center)
            Image(
                modifier = imageModifier,
                painter = painterResource(id = R.drawable.ic_plus_for_listing),
                contentDescription = null
            )
        }
    }
}
