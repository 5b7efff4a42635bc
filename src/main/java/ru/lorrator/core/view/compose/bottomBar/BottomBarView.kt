/*
 * Draws a 48dp bar with a sort control and, when the item allows filtering, a filter control with
 * a circular count badge. BottomBarItem supplies the sort id, the filter flag and the
 * selected-filter count, and taps go straight to BottomBarListeners. The sort label is picked from
 * a fixed id table before layout, and the two halves share the row by weight.
 */
package ru.lorrator.core.view.compose.bottomBar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.lorrator.core.R
import ru.lorrator.core.view.compose.filters.transparentClick

/**
 * Holds no state of its own, so the label, the layout and the badge change only when the caller
 * passes a new item.
 */
@Composable
fun BottomBarView(
    modifier: Modifier = Modifier,
    item: BottomBarItem,
    listeners: BottomBarListeners
) {
    // Sorting state id -> label shown next to the sort icon
    val sortName = stringResource(
        when (item.sortingStateId) {
            // Only ids 1 to 4 have their own labels; any other value, including 0 or a negative
            // id, shows the popularity label.
            1 -> R.string.by_alphabet
            2 -> R.string.low_price_first
            3 -> R.string.high_price_first
            4 -> R.string.discount_first
            else -> R.string.by_popularity
        }
    )
    // The outer row fixes the bar height and paints the overlay colour behind both controls.
    Row(
        modifier = modifier
            .background(colorResource(R.color.colorOverlayBlur))
            .fillMaxWidth()
            .height(48.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With filtering enabled, the two halves weigh 0.5 each and split the width evenly;
        // otherwise this half weighs 1f and fills the whole bar.
        Row(
            modifier = Modifier
                .weight(if (item.filterIsEnable) 0.5f else 1f)
                .transparentClick {
                    // The click sits on the whole weighted row, so the label and the empty space
                    // around it respond too, not just the icon.
                    listeners.onSortClickListener()
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_sort),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            Text(
                text = sortName,
                modifier = Modifier.padding(start = 4.dp),
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.caption.copy(
                    color = colorResource(R.color.secondaryColor),
                    fontWeight = FontWeight.W600
                )
            )
        }

        // When the flag is false the filter row is never composed, so onFilterClickListener cannot
        // be reached from this bar.
        if (item.filterIsEnable) {
            Row(
                modifier = Modifier
                    .weight(0.5f)
                    .transparentClick {
                        listeners.onFilterClickListener()
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_filter),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
                Text(
                    text = stringResource(R.string.fragment_filter_filters),
                    modifier = Modifier.padding(horizontal = 4.dp),
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.caption.copy(
                        color = colorResource(R.color.secondaryColor),
                        fontWeight = FontWeight.W600
                    )
                )

                // The badge is hidden only at exactly zero; a negative count still shows and falls
                // into the first size branch.
                if (item.numberOfSelectedFilters != 0) {
                    // The badge diameter grows with the number of digits, for example 7 gives
                    // 16dp, 42 gives 20dp and 150 gives 26dp.
                    val size = when {
                        item.numberOfSelectedFilters < 10 -> {
                            16.dp
                        }
                        item.numberOfSelectedFilters < 100 -> {
                            20.dp
                        }
                        else -> {
                            26.dp
                        }
                    }
                    // The clip comes before the background so the primary colour is painted only
                    // inside the circle.
                    Box(
                        modifier = Modifier
                            .size(size)
                            .clip(CircleShape)
                            .background(colorResource(R.color.primaryColor)),
                        contentAlignment = Alignment.Center
                    ) {
                        // The count is printed in full with no upper cap, so larger numbers all
                        // use the 26dp circle.
                        Text(
                            text = item.numberOfSelectedFilters.toString(),
                            style = MaterialTheme.typography.overline.copy(
                                color = colorResource(R.color.text_white),
                                fontWeight = FontWeight.W600
                            )
                        )
                    }
                }
            }
        }
    }
}
