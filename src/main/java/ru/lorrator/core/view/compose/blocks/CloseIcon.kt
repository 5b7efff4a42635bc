/*
 * Draws the close vector drawable as a clickable image that shows a circular ripple on touch and
 * passes each tap to the caller's callback.
 */
@file:Suppress("DEPRECATION_ERROR")

package ru.lorrator.core.view.compose.blocks

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.lorrator.core.R

@Composable
fun CloseIcon(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Unbounded with a 24.dp radius, so the press feedback is a 48dp-wide circle drawn beyond the
    // icon's own bounds instead of being clipped to them.
    val indication = rememberRipple(
        bounded = false,
        radius = 24.dp,
    )

    // Remembered so the same interaction source is kept across recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    Image(
        painter = painterResource(id = R.drawable.ic_close_vector),
        contentDescription = null,
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = indication,
            onClick = { onClick() }
        ),
    )
}
