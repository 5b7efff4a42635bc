/*
 * Draws a product name as left-aligned, ellipsised text whose fixed height and line limit shrink
 * when the item is marked as bought earlier.
 */
package ru.lorrator.core.view.compose.listing

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorrator.core.R

@Composable
fun ProductNameView(
    name: String,
    discountPriceIsEmpty: Boolean,
    isBoughtEarlier: Boolean,
) {
    // The height is fixed rather than wrapping, at 22dp when bought earlier and 34dp otherwise, so
    // the name takes the same space whatever its length.
    Text(
        modifier = Modifier
            .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 15.dp)
            .height(if (isBoughtEarlier) 22.dp else 34.dp),
        text = name,
        textAlign = TextAlign.Left,
        lineHeight = 14.sp,
        overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.typography.subtitle2.copy(
            color = colorResource(id = R.color.primaryTextColor),
            fontSize = 12.sp
        ),
        maxLines = when {
            // With no discount price the limit is 3 lines, or 2 when bought earlier; with a
            // discount price it is always 4, for example empty-discount true and bought-earlier
            // true gives 2.
            discountPriceIsEmpty -> if (isBoughtEarlier) 2 else 3
            else -> 4
        }
    )
}
