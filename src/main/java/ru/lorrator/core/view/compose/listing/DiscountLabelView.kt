/*
 * Draws a discount pill: a fixed-height rounded card coloured by backgroundColor(text), with the
 * text inside in white at 10sp.
 */
package ru.lorrator.core.view.compose.listing

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorrator.core.R

@Composable
fun DiscountLabelView(modifier: Modifier, text: String) {
    // The corner radius of 8dp is half the 16dp height, so both ends come out fully round.
    Card(
        modifier = modifier.height(16.dp),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = backgroundColor(text)
    ) {
        // Padding is given for start, top and end only, so the fixed height sets the bottom edge.
        TextH3Typography(
            modifier = Modifier.padding(start = 4.dp, top = 2.dp, end = 4.dp),
            text = text,
            colorId = R.color.text_white,
            size = 10.sp
        )
    }
}
