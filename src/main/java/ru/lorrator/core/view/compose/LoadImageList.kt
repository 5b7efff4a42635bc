/*
 * Shows images from a list of URLs in a horizontally scrolling lazy row, each one drawn at the
 * same square size by LoadImage, with a fixed gap between neighbours.
 */
package ru.lorrator.core.view.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.lorrator.core.view.compose.blocks.LoadImage

@Composable
fun LoadImageList(
    modifier: Modifier = Modifier,
    imageUrlList: List<String>,
    imageSize: Dp,
    spaceBetweenImages: Dp = 2.dp
) {
    LazyRow(
        modifier = modifier
    ) {
        itemsIndexed(imageUrlList) { index, item ->
            LoadImage(modifier = Modifier.size(imageSize), imageUrl = item)
            // Only items before the last get a spacer, so three images get two gaps; an empty list
            // shows nothing.
            if (index != imageUrlList.lastIndex) {
                Spacer(modifier = Modifier.size(spaceBetweenImages))
            }
        }
    }
}
