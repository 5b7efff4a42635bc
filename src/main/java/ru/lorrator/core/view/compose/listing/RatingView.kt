/*
 * Draws a compact white rounded card with a star icon followed by the rating as a whole number in
 * the accent color. The card has no elevation, and the row inside stacks the icon and text from
 * the start, centered vertically.
 */
package ru.lorrator.core.view.compose.listing

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorrator.core.R

@Composable
fun RatingView(modifier: Modifier, rating: Double) = Card(
    modifier = modifier,
    shape = RoundedCornerShape(9.dp),
    backgroundColor = Color.White,
    elevation = 0.dp
) {
    Row(
        modifier = Modifier.padding(1.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The content description carries the full Double, so accessibility services read "4.7"
        // while the visible text shows "4".
        Image(
            painterResource(R.drawable.ic_star_raiting),
            contentDescription = rating.toString(),
            modifier = Modifier.padding(end = 2.dp)
        )
        // toInt truncates toward zero, so 4.7 shows "4" and 0.9 shows "0"; NaN also shows "0".
        Text(
            text = rating.toInt().toString(),
            modifier = Modifier.padding(end = 4.dp),
            color = colorResource(id = R.color.accentColor),
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
