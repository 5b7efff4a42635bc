/*
 * Draws a round portrait as a Surface filled with a highlight colour, with its corner radius set
 * to half its side. The Surface holds a drawable of the same size, so the Surface's shape cuts the
 * picture to the circle.
 */
package ru.lorrator.core.view.compose.tips

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.lorrator.core.R

@Composable
fun Portrait(modifier: Modifier = Modifier, size: Int = 80, @DrawableRes imageRes: Int = R.drawable.ic_picker) {
    // Odd sizes are rounded down to an even value
    val sizeAlow = size % 2 == 0
    // For example, 81 becomes 80, which gives a 40 dp corner radius and turns the square into an
    // exact circle.
    val height = if (sizeAlow) size else size - 1
    Surface(
        modifier = modifier
            .size(height.dp),
        shape = RoundedCornerShape((height / 2).dp),
        color = colorResource(id = R.color.styleLightHighlightActive)
    ) {
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = "",
            modifier = Modifier.size(height.dp)
        )
    }
}
