/*
 * Listing helpers: a click modifier with no indication, a badge colour chosen by label text, the
 * quantity step for a plus tap, and labels that show a count either as units or as net weight.
 * increaseCount notifies the listener first and then passes the new count to onPlusMinus.
 */
package ru.lorrator.core.view.compose.listing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import ru.lorrator.core.R
import ru.lorrator.core.adapter.goods.ListingGoodListener
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.network.backend.utils.AppUtils

// Clickable without any visual indication
fun Modifier.transparentClick(onClick: () -> Unit) = composed {
    val interactionSource = remember { MutableInteractionSource() }
    this.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick
    )
}

@Composable
fun backgroundColor(iconText: String): Color {
    // Labels are compared with localized string resources, so a colour is picked only on an exact
    // match with the current locale's text; any other text gets the accent colour.
    return when (iconText) {
        stringResource(R.string.online_cheaper) -> colorResource(R.color.color_online_cheaper)
        stringResource(R.string.new_product) -> colorResource(R.color.color_new_product)
        stringResource(R.string.gift) -> colorResource(R.color.color_gift)
        stringResource(R.string.two_plus_one) -> colorResource(R.color.color_two_plus_one)
        else -> colorResource(R.color.accentTextColor)
    }
}

fun increaseCount(item: GoodsItem, listener: ListingGoodListener, count: Int, position: Int, onPlusMinus: (Int) -> Unit) {
    // An adult good without confirmation keeps its count and only notifies the listener;
    // onPlusMinus is not called.
    if (item.isAdultGood && !AppUtils.isConfirmedAdult()) {
        listener.onItemAddToCart(item, position)
    } else {
        // Below the minimum, the first step jumps straight to it: count 0 with minSaleQuantity 2
        // gives 2, and from 2 with foldQuantity() returning 1 it gives 3.
        val countGood = count + if (count >= item.minSaleQuantity) item.foldQuantity() else item.minSaleQuantity
        // A maxSaleQuantity of 0 or less means no cap; max 5 with countGood 6 yields 5, and the
        // Count check is then skipped.
        val finalCount: Int = if (item.maxSaleQuantity in 1 until countGood)
            item.maxSaleQuantity
        else {
            if (item.Count > 0 && countGood > item.Count) item.Count else countGood
        }
        val unitCount = finalCount
        if (FeatureProvider.useLoyaltyChips.value) {
            // chips is set before the listener call, so the listener sees the value for the new
            // count.
            item.chips = item.chipsPerItem * unitCount
        }
        listener.onItemAddToCart(item, position)
        onPlusMinus.invoke(finalCount)

    }
}

fun getCartCountWithUnitName(item: GoodsItem, count: Int): String {

    return "%s %s".format(
        if (item.isWeight) AppUtils.getNetWeight(count * item.netWeight) else count,
        item.minUnitName
    )

}

@Composable
fun getMaxCartCountWithUnitName(item: GoodsItem): String = stringResource(R.string.condition_add_good_to).format(
    if (item.isWeight) AppUtils.getNetWeight((item.maxSaleQuantity) * item.netWeight) else item.maxSaleQuantity,
    item.minUnitName
)
