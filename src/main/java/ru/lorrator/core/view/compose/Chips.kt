/*
 * Two small composables draw pill-shaped chips: a rounded Card with a border around padded content
 * whose tap calls the caller's lambda. TextChips shows caller text and recolours both border and
 * text from the selected flag. ChipChips derives its selected state from a count and shows either
 * that number with an icon or a fixed string, always followed by an arrow. Neither keeps state, so
 * the caller must pass the new selected flag or quantity to redraw.
 */
package ru.lorrator.core.view.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.lorrator.core.R
import ru.lorrator.core.view.compose.filters.transparentClick

@Composable
fun TextChips(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Dp.Hairline keeps the outline at the thinnest line the display can draw at any density,
    // unlike ChipChips' fixed 1dp border.
    val border = BorderStroke(
        Dp.Hairline,
        colorResource(if (selected) R.color.secondaryColor else R.color.border)
    )

    Card(
        modifier = modifier,
        shape = RoundedCornerShape(20.dp),
        backgroundColor = colorResource(R.color.content_background),
        border = border
    ) {
        // The click lambda wraps onClick rather than being onClick itself, and is attached after
        // the 8dp padding in the modifier chain.
        Box(
            modifier = Modifier.padding(8.dp).transparentClick { onClick.invoke() },
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = text,
                style = MaterialTheme.typography.body1.copy(
                    color = colorResource(if (selected) R.color.secondaryColor else R.color.primaryTextColor),
                    fontWeight = FontWeight.W600
                )
            )
        }
    }
}

@Composable
fun ChipChips(
    modifier: Modifier = Modifier,
    quantity: Int = 0,
    clickListener: () -> Unit
) {
    // Zero and negative counts both count as unselected, so -2 shows the without_chips text
    // exactly as 0 does.
    val isSelected = quantity > 0
    // The border colour never depends on quantity, unlike TextChips, where the selected flag
    // changes it.
    val border = BorderStroke(1.dp, colorResource(R.color.secondaryColor))

    Card(
        modifier = modifier,
        shape = RoundedCornerShape(20.dp),
        backgroundColor = colorResource(R.color.content_background),
        border = border
    ) {
        Row(
            modifier = Modifier.padding(8.dp).transparentClick { clickListener.invoke() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // quantity 3 shows "3" followed by the chip icon, while quantity 0 shows the
            // without_chips string and no icon.
            Text(
                text = if (isSelected) quantity.toString() else stringResource(id = R.string.without_chips),
                style = MaterialTheme.typography.caption.copy(
                    color = colorResource(R.color.secondaryColor),
                    fontWeight = FontWeight.W600
                )
            )

            // The size is set before the padding, so the start padding eats into the 16dp box and
            // the icon draws in a 12dp-wide area.
            if (isSelected) Image(
                modifier = Modifier.size(16.dp).padding(start = 4.dp),
                painter = painterResource(id = R.drawable.ic_fishka),
                contentDescription = null
            )

            // The arrow shows in both states, in a 10dp-wide area: 16dp minus the 6dp start
            // padding.
            Image(
                modifier = Modifier.size(16.dp).padding(start = 6.dp),
                painter = painterResource(id = R.drawable.ic_catalog_arrow_down_green),
                contentDescription = null
            )
        }
    }
}
