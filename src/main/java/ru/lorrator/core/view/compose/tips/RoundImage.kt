/*
 * Draws a drawable centred over a round coloured disc in a Box, where the box and the disc share
 * one even side length and the image is set to 80 percent of it.
 */
package ru.lorrator.core.view.compose.tips

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.lorrator.core.R

@Composable
fun RoundImage(
    modifier: Modifier = Modifier,
    size: Int,
    @DrawableRes imageRes: Int = R.drawable.ic_box,
    background: Int = android.R.color.white
) {
    // Odd sizes are rounded down to an even value
    val sizeAlow = size % 2 == 0
    val sourceSize = if (sizeAlow) size else size - 1
    Box(modifier = modifier.size(sourceSize.dp)) {
        // For example, a size of 50 gives a 40 dp image, leaving a 5 dp margin on each side.
        val imageSize = sourceSize * 0.8f
        // This Surface has no content and only paints the round background. The Image comes later
        // in the Box, so it is drawn on top.
        Surface(
            modifier = Modifier
                .size(sourceSize.dp),
            shape = RoundedCornerShape((sourceSize / 2).dp),
            color = colorResource(id = background)
        ) {

        }
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = "",
            modifier = Modifier
                .size(imageSize.dp)
                .align(Alignment.Center)
        )
    }
}
