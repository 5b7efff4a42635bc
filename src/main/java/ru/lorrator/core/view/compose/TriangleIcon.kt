/*
 * Shows a fixed triangle drawable at 25dp with 8dp padding on every side. When onClick is given,
 * it also makes the image clickable with an unbounded circular ripple. When onClick is null, the
 * image has no click handling or ripple.
 */
@file:Suppress("DEPRECATION_ERROR")

package ru.lorrator.core.view.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.lorrator.core.R

@Composable
fun TriangleIcon(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    if (onClick == null)
        Image(
            painter = painterResource(id = R.drawable.ic_triangle), contentDescription = null, modifier = modifier
                .size(25.dp)
                .padding(8.dp)
        )
    else {
        // Unbounded circular ripple around the icon
        val indication = rememberRipple(bounded = false, radius = 20.dp)
        // remember keeps one interaction source across recompositions, so press state is not lost
        // when the icon is redrawn.
        val interactionSource = remember { MutableInteractionSource() }
        // clickable is applied to the modifier before size and padding. Because of this, the touch
        // and ripple area covers the full 25dp box, while the image is drawn only in the inner 25
        // − 2×8 = 9dp.
        val modifierClick = modifier.clickable(
            interactionSource = interactionSource,
            indication = indication,
            onClick = { onClick() }
        )
        Image(
            painter = painterResource(id = R.drawable.ic_triangle), contentDescription = null, modifier = modifierClick
                .size(25.dp)
                .padding(8.dp)
        )
    }
}
