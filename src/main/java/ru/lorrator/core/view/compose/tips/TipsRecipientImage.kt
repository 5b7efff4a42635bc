/*
 * Draws a recipient portrait at the top-left of a Box and lays a half-size round icon over it,
 * pushed toward the lower right by fractions of size. When enabled is false, R.drawable.ic_status
 * replaces the icon.
 */
package ru.lorrator.core.view.compose.tips

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.lorrator.core.R

@Composable
fun TipsRecipientImage(
    modifier: Modifier = Modifier,
    size: Int = 80,
    @DrawableRes recipientImageRes: Int,
    @DrawableRes iconImageRes: Int,
    enabled: Boolean
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Portrait(
            modifier = Modifier.align(Alignment.TopStart),
            size = size,
            imageRes = recipientImageRes
        )

        // For size 80 the icon gets 45.6dp start padding, 50dp top padding and size 40 (80 * 0.5 =
        // 40.0, then toInt). These offsets are measured from the Box's TopStart corner.
        RoundImage(
            modifier = Modifier
                .padding(
                    start = size.times(0.57f).dp,
                    top = size.times(0.625f).dp
                ),
            size = size.times(0.5).toInt(),
            imageRes = if(enabled) iconImageRes else R.drawable.ic_status
        )
    }
}
