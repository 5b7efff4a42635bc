/*
 * Draws a full-width row of equal-width tab cells, one per item, on a secondary-background
 * container, filling the cell at selectedIndex and reporting taps by index through onClick.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import com.torletor.uikit.Theme
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
fun <T> Tabs(
    items: List<T>,
    selectedIndex: Int,
    clicksWithIndication: Boolean = false,
    onClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.(item: T) -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Theme.colors.backgroundSecondary, Theme.shapes.tabShape.container),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        items.forEachIndexed { index, item ->

            val backgroundColor = if (index == selectedIndex) {
                Theme.colors.backgroundPrimary
            } else {
                Color.Transparent
            }

            // Padding sits outside the clip and fill, leaving unpainted gaps between cells;
            // weight(1f) splits the width evenly, so three items get a third each.
            val cellModifier = Modifier
                .padding(Theme.dimens.smallSpacing)
                .weight(1f)
                .clip(Theme.shapes.tabShape.cell)
                .background(backgroundColor)

            // Chooses the ripple click or the extension without indication; both report this
            // cell's own index.
            val clickModifier = if (clicksWithIndication) {
                cellModifier.clickable { onClick(index) }
            } else {
                cellModifier.clickableWithoutIndication { onClick(index) }
            }

            // Content is centered in the cell and receives the item, not its index.
            Box(
                modifier = clickModifier,
                contentAlignment = Alignment.Center,
                content = { content(item) }
            )
        }
    }
}
