/*
 * Lays out main-page link items as a horizontally paged carousel with a dot indicator below it.
 * The screen width minus the horizontal padding decides how many fixed-width items fit on a page,
 * and that count slices the list into pages. Each page shows its slice in a row and fills out the
 * last page with spacers. Each item's click goes to the caller with its position on its page. The
 * pager and the indicator share one pager state, so the dots follow the current page.
 */
package ru.lorrator.core.view.compose.mainPageLinks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import kotlin.math.ceil
import ru.lorrator.core.R

@Composable
fun MainPageLinksCarousel(
    items: ArrayList<MainPageLinkItem>,
    onItemClickListener: (String, String, Int, Int) -> Unit
) {
    // Left and right padding are added together so they can be subtracted once from the screen
    // width.
    val padding = dimensionResource(R.dimen.padding_left_right_12dp) * 2
    val itemWidth = 70.dp
    val configuration = LocalConfiguration.current
    // Recomputed when the screen width or padding changes. For example, on a 360dp screen:
    // (360 - 24) / 70 = 4.8, which truncates to 4 items per page.
    val numberItemsPerPage = remember(configuration.screenWidthDp, padding) { ((configuration.screenWidthDp.dp - padding) / itemWidth).toInt() }
    // Recomputed when items.size or the items per page change. For example, 10 items at 4 per
    // page gives ceil(2.5) = 3 pages.
    val numberOfPages = remember(items.size, numberItemsPerPage) { ceil((items.size.toDouble() / numberItemsPerPage)).toInt() }

    val state = rememberPagerState()
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        HorizontalPager(
            count = numberOfPages,
            state = state, itemSpacing = 0.dp,
            content = { page: Int ->
                val from = numberItemsPerPage * page
                val to = (numberItemsPerPage * (page + 1)).let {
                    // Clamps the end index on the last page: with 10 items at 4 per page, page 2
                    // gets from = 8 and to = 12, clamped to 10.
                    if (it > items.size) items.size else it
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Top
                ) {
                    // pos is the index within this page's slice, not within the whole list, so it
                    // restarts at 0 on every page.
                    items.subList(from, to).forEachIndexed { pos, item ->
                        MainPageLinksItem(
                            modifier = Modifier.width(itemWidth),
                            itemName = item.name,
                            itemImageUri = item.imageUri,
                            onClickListener = { onItemClickListener(item.name, item.deeplink, item.id, pos) }
                        )
                    }
                    // Fill the incomplete last page so its items keep the same spacing
                    if (page == numberOfPages - 1 && items.size < numberOfPages * numberItemsPerPage) {
                        // The condition above ensures a nonzero remainder, so this adds between 1
                        // and numberItemsPerPage - 1 spacers: 10 items at 4 per page leave 2 items
                        // on the last page, so 2 spacers are added.
                        repeat((numberItemsPerPage - items.size % numberItemsPerPage)) {
                            Spacer(modifier = Modifier.width(itemWidth))
                        }
                    }
                }
            }
        )

        HorizontalPagerIndicator(
            pagerState = state,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(16.dp),
            activeColor = colorResource(id = R.color.primaryColor),
            inactiveColor = colorResource(id = R.color.control_grey)
        )
    }
}
