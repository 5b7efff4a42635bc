/*
 * Draws a small pill-shaped chip with a white semi-bold label followed by a 14 dp icon, inside a
 * surface of fixed height. The single enabled flag drives both the surface color and the icon:
 * enabled gives primaryColor with ic_chips, and disabled gives secondaryTextColor with
 * ic_chips_white. Callers can add modifiers, which are applied before the fixed height.
 */
package ru.lorrator.core.view.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.lorrator.core.R

/**
 * A corner radius of 9 dp is half of the 18 dp height, so both short ends are fully rounded at any
 * width.
 */
@Composable
fun ChipsLabel(modifier: Modifier = Modifier,
               label: String,
               enabled: Boolean = true
) = Surface(
    modifier = modifier
        .height(18.dp)
        .background(color = colorResource(id = R.color.white)),
    shape = RoundedCornerShape(9.dp),
    color = colorResource(if (enabled)
        R.color.primaryColor else R.color.secondaryTextColor)
) {
    // Top alignment is the row default, but both children override it with CenterVertically, so
    // text and icon share a centered line.
    Row(
        modifier = Modifier.padding(horizontal = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The 2 dp end padding spaces the text from the icon, and the 1 dp bottom padding lifts
        // the text slightly within the centered space.
        Text(
            modifier = Modifier
                .padding(end = 2.dp, bottom = 1.dp)
                .align(Alignment.CenterVertically),
            text = label,
            style = MaterialTheme.typography.overline.copy(
                color = colorResource(R.color.white),
                fontWeight = FontWeight.W600
            )
        )
        Image(
            painter = painterResource(if (enabled)
                R.drawable.ic_chips else R.drawable.ic_chips_white),
            contentDescription = "",
            modifier = Modifier
                .size(14.dp)
                .align(Alignment.CenterVertically)
        )
    }
}
