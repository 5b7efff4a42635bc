/*
 * Renders one tappable tile: a square image above a single-line, centred caption, both built from
 * itemName and itemImageUri. The click handling sits on the outer column, so a tap on the image or
 * on the caption calls onClickListener.
 */
package ru.lorrator.core.view.compose.mainPageLinks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorrator.core.view.compose.filters.transparentClick

@Composable
fun MainPageLinksItem(
    modifier: Modifier = Modifier,
    itemName: String,
    itemImageUri: String,
    onClickListener: () -> Unit
) {
    // The click lambda is chained onto the caller's modifier, so any size or padding the caller
    // passes applies to the area that takes taps.
    Column(
        modifier = modifier.transparentClick {
            onClickListener()
        },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // aspectRatio(1f) makes the image height equal its width, so the tile width sets the image
        // size; itemName also serves as its content description.
        MainPageLinksImageView(
            modifier = Modifier.aspectRatio(1f),
            contentDescription = itemName,
            imageUri = itemImageUri
        )

        // With maxLines = 1 and ellipsis, a name wider than the tile is cut off with an ellipsis
        // instead of wrapping onto a second line.
        Text(
            text = itemName,
            modifier = Modifier.padding(top = 12.dp),
            textAlign = TextAlign.Center,
            lineHeight = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.overline.copy(fontWeight = FontWeight.W600)
        )
    }
}
