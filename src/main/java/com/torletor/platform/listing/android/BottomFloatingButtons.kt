/*
 * Draws a row of filter and sorting floating buttons pinned to the bottom centre of the enclosing
 * box. The row is driven by a view state and click listeners passed in. The whole block is
 * composed only when the view state marks the buttons visible. Inside it, the row fades in and out
 * with the shared transition state, using the view state's duration for both directions. Each
 * button is then shown or hidden by its own flag.
 */
package com.torletor.platform.listing.android

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torletor.uikit.Theme
import com.torletor.uikit.components.FloatingButton

@Composable
fun BoxScope.BottomFloatingButtons(
    bottomFloatingButtonsViewState: BottomFloatingButtonsViewState,
    bottomFloatingButtonsListeners: BottomFloatingButtonsListeners,
    isExpanded: MutableTransitionState<Boolean>
) {
    // When the buttons are hidden nothing here is composed, so the transition state changes
    // nothing until they become visible again.
    if (bottomFloatingButtonsViewState.isButtonsVisible) {
        // Both fades use the same duration, so for example a value of 300 makes fade-in and
        // fade-out each last 300 ms.
        val enterFadeTransition = fadeIn(
            animationSpec = tween(
                durationMillis = bottomFloatingButtonsViewState.animationDuration
            )
        )
        val exitFadeTransition = fadeOut(
            animationSpec = tween(
                durationMillis = bottomFloatingButtonsViewState.animationDuration
            )
        )

        Box(
            modifier = Modifier
                .padding(bottom = 12.dp)
                .align(Alignment.BottomCenter),
            contentAlignment = Alignment.TopStart
        ) {
            // Visibility follows the caller's MutableTransitionState. The caller expands or
            // collapses the row by changing its target state rather than through this view state.
            AnimatedVisibility(
                visibleState = isExpanded,
                enter = enterFadeTransition,
                exit = exitFadeTransition
            ) {
                Row(
                    modifier = Modifier
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    if (bottomFloatingButtonsViewState.isFiltersVisible) {
                        FloatingButton(
                            text = stringResource(id = R.string.lp_core_listing_android_filters),
                            iconResourceId = R.drawable.lp_core_uikit_ic_filters_24,
                            informerText = bottomFloatingButtonsViewState.filtersInformerText,
                            onClick = bottomFloatingButtonsListeners.onFiltersClick
                        )
                    }
                    // The spacer is composed even when the filters button is hidden, so a lone
                    // sorting button still sits after a small gap.
                    Spacer(modifier = Modifier.width(Theme.dimens.smallSpacing))
                    if (bottomFloatingButtonsViewState.isSortingVisible) {
                        FloatingButton(
                            iconResourceId = R.drawable.lp_core_uikit_ic_sorting_24,
                            onClick = bottomFloatingButtonsListeners.onSortingClick
                        )
                    }
                }
            }
        }
    }
}
