/*
 * Lays out a centered row with the package text and, once the cart count is positive, a dot
 * separator and the price. The caller's modifier sets the row's size and placement.
 */
package ru.lorrator.core.view.compose.listing

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.lorrator.core.R

@Composable
fun PackageAndPriceView(modifier: Modifier, itemPackage: String, itemPrice: String, cartCount: Int)
{
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically)
    {
        TextOverlineTypography(text = itemPackage)
        // With a cartCount of 0 or below, only the package text is drawn. With a cartCount of 2,
        // the price is added after it.
        if (cartCount > 0)
        {
            // The dot is left out when the package string is empty, so the price never starts with
            // a stray separator.
            if (itemPackage.isNotEmpty()) Image(
                painter = painterResource(R.drawable.ic_point),
                contentDescription = null,
                modifier = Modifier.padding(start = 4.dp, end = 4.dp))
            TextOverlineTypography(text = itemPrice, textAlign = TextAlign.Right)
        }
    }
}
