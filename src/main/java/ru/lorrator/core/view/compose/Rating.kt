/*
 * Draws a row of five star images and fills stars up to a remembered rating. Star size comes from
 * itemSize, or from a share of fullSize. When isIndicator is false, tapping star i reports (i,
 * previous rating) and then stores i. The rating argument is read only once, so later changes to
 * it do not redraw the stars.
 */
package ru.lorrator.core.view.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.lorrator.core.R
import ru.lorrator.core.utils.pxToDp

@Composable
fun Rating(
    modifier: Modifier = Modifier,
    rating: Int,
    itemSize: Int = 12,
    fullSize: Int = -1,
    isIndicator: Boolean = true,
    onRatingChange: (Int, Int) -> Unit = { _, _ -> }
) {
    // Star i is filled when the rating is at least i, so rating 3 fills stars 1 to 3 and rating 0
    // fills none.
    fun iconRes(
        state: MutableState<Int>,
        i: Int
    ) = if (state.value >= i) R.drawable.ic_star_selected else R.drawable.ic_star_empty

    val state = remember { mutableStateOf(rating) }

    val currentItemSize = getCurrentItemSize(itemSize, fullSize)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (i in 1..5) {
            // The gap after each star is half its size, with none after the fifth; an item size of
            // 12 gives 6 dp gaps.
            val paddingEnd = if (i == 5) {
                0.dp
            } else {
                (currentItemSize * 0.5).dp
            }
            Image(
                painter = painterResource(id = iconRes(state, i)),
                contentDescription = "",
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = paddingEnd,
                        bottom = 0.dp
                    )
                    .size(currentItemSize.dp)
                    .clickable(indication = null, onClick = {
                        if (!isIndicator) {
                            // The callback runs before the state is overwritten, so it still
                            // receives the old rating.
                            onRatingChange(i, state.value)
                            state.value = i
                        }
                    }, interactionSource = remember { MutableInteractionSource() })
            )
        }

    }
}

@Composable
fun getCurrentItemSize(itemSize: Int, fullSize: Int): Int {
    // remember has no keys, so the size from the first composition stays even if itemSize or
    // fullSize change.
    return remember {
        if (fullSize != -1) {
            // A fullSize of 300 gives 60 per star; 0.667 of that is 40.02, truncated to 40 before
            // pxToDp.
            val parentWidth = fullSize / 5
            val onItemWidth = parentWidth * 0.667
            pxToDp(onItemWidth.toInt())
        } else {
            itemSize
        }
    }
}
