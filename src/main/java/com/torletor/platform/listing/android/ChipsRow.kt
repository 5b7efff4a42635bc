/*
 * Draws a horizontal row of chips: five placeholder chips while loading, otherwise one chip per
 * item in the view state. Each real chip saves its layout coordinates in a map keyed by its id,
 * and the row saves its own width. When an unselected chip is clicked, those two values let
 * horizontalScrollToCenter move that chip to the centre before the select listener runs.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.scrolls.horizontalScrollToCenter
import com.lansatec.core.ui.scrolls.scrollEnabled
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Chips
import com.torletor.uikit.components.ChipsState
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState
import kotlinx.coroutines.CoroutineScope

@Composable
fun ChipsRow(
    chipsViewState: ChipsViewState,
    chipsListeners: ChipsListeners,
    coroutineScope: CoroutineScope,
    chipsLazyListState: LazyListState
) {
    // One animated colour is read here and shared by every placeholder chip, so they fade in step.
    val loadingColor by fadingInfiniteLoadingAnimationState(AnimationParams.mainBgBreatheAnimationParams())
    // The map is kept across recompositions by remember and read only in the click handlers. Two
    // items with the same chipsId would overwrite each other's entry.
    val coordinatesMap = remember { mutableStateMapOf<String, LayoutCoordinates>() }
    // Stays 0 until onSizeChanged first reports the row's width.
    var parentWidth by remember { mutableStateOf(0) }

    LazyRow(
        modifier = Modifier
            .padding(bottom = 8.dp)
            .onSizeChanged { parentWidth = it.width }
            .scrollEnabled(!chipsViewState.isChipsLoading),
        state = chipsLazyListState,
        contentPadding = PaddingValues(horizontal = Theme.dimens.mediumSpacing),
        horizontalArrangement = Arrangement.spacedBy(Theme.dimens.mediumSpacing)
    ) {
        if (chipsViewState.isChipsLoading) {
            // Always five placeholders, whatever the size of chipsItems.
            items(5) {
                Chips(
                    chipsState = ChipsState.Loading(
                        color = loadingColor
                    )
                ) {}
            }
        } else {
            items(chipsViewState.chipsItems.size) { index ->
                val chipsItem = chipsViewState.chipsItems[index]
                Chips(
                    chipsState = ChipsState.Content(chipsItem.chips),
                    modifier = Modifier.onGloballyPositioned {
                        // This runs on every layout pass, so the entry holds the chip's latest
                        // position.
                        coordinatesMap[chipsItem.chipsId] = it
                    }
                ) {
                    // While a selection is in process, a click does nothing: no scroll and no
                    // listener call.
                    if (!chipsViewState.chipsSelectingInProcess) {
                        // A chip that has not been positioned yet has no entry, so it skips the
                        // scroll, but the listener below still runs.
                        if (!chipsItem.chips.isSelected && coordinatesMap[chipsItem.chipsId] != null) {
                            coordinatesMap[chipsItem.chipsId]?.let {
                                horizontalScrollToCenter(
                                    it,
                                    parentWidth,
                                    coroutineScope,
                                    chipsLazyListState
                                )
                            }
                        }
                        // Called for both selected and unselected chips. Only the scroll depends
                        // on selection.
                        chipsListeners.onChipsSelect(chipsItem)
                    }
                }
            }
        }
    }
}
