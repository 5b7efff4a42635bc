/*
 * Draws up to two prices side by side. regularPrice is always shown at 15sp. discountPrice is
 * shown smaller and struck through, and only when discountPriceIsEmpty is false. The flag, not the
 * discountPrice string itself, decides whether the second text appears and which color the first
 * one gets.
 */
package ru.lorrator.core.view.compose.listing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorrator.core.R

@Composable
fun PriceView(
    regularPrice: String,
    discountPrice: String,
    discountPriceIsEmpty: Boolean)
{
    // Bottom alignment lines up the 15sp and 12sp texts along their lower edges, whatever their
    // different heights.
    Row(
        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom)
    {
        // When the flag says there is no discount, regularPrice takes the primary text color.
        // Otherwise it takes the accent color so it stands out beside the struck-through value.
        val color = if (discountPriceIsEmpty) R.color.primaryTextColor else R.color.accentTextColor
        TextH3Typography(
            modifier = Modifier.padding(end  = 5.dp),
            text = regularPrice,
            colorId = color,
            size = 15.sp)
        if (!discountPriceIsEmpty) TextH3Typography(
            text = discountPrice,
            colorId = R.color.styleLightGray,
            size = 12.sp,
            textDecoration = TextDecoration.LineThrough)
    }
}
