/*
 * Lays out a horizontally scrolling row of text messages, all in one text style and colour, with a
 * small round dot between neighbouring messages. Each list item pairs a message with its trailing
 * dot, so the separators scroll together with the text. The dot is left out after the final item,
 * and an empty list shows nothing.
 */
package ru.lorrator.core.view.compose.blocks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorrator.core.R

/**
 * textColorRes is a colour resource id that tints both the message text and the separator dots, so
 * they always match.
 */
@Composable
fun InfoRow(
    modifier: Modifier = Modifier,
    messages: List<String>,
    textSize: TextUnit = 15.sp,
    textColorRes: Int = R.color.secondaryTextColor
) {
    LazyRow(modifier = modifier) {
        // The index is used only to find the final item: for messages a, b, c, dots follow a and b
        // but not c.
        itemsIndexed(messages) { index, item ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Uses the theme's subtitle1 style, with only the colour and font size replaced by
                // the parameters.
                Text(
                    text = item,
                    style = MaterialTheme.typography.subtitle1.copy(
                        color = colorResource(id = textColorRes),
                        fontSize = textSize
                    ),
                )
                // dot separator between messages, skipped after the last one
                if (index != messages.lastIndex) {
                    // A 2dp square with 1dp corner radius renders as a circle; 5dp of horizontal
                    // padding spaces it from the text on both sides, and it is centred vertically
                    // while the text stays top-aligned.
                    Surface(
                        modifier = Modifier
                            .padding(horizontal = 5.dp)
                            .size(2.dp)
                            .align(Alignment.CenterVertically),
                        shape = RoundedCornerShape(1.dp),
                        color = colorResource(id = textColorRes),
                        content = {}
                    )
                }
            }
        }
    }
}
