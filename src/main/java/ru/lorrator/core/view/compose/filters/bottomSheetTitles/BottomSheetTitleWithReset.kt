/*
 * Draws the header row of a filter bottom sheet in three equal slots: a reset label on the left, a
 * centered title and a closing image on the right. Nothing is held here; the caller's
 * selectedFilter flag decides whether reset shows, and both actions go straight to the listener
 * object.
 */
package ru.lorrator.core.view.compose.filters.bottomSheetTitles

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import ru.lorrator.core.R
import ru.lorrator.core.view.compose.filters.mainTextStyleBlue
import ru.lorrator.core.view.decoration.compose.ClosingImage

@Composable
fun BottomSheetTitleWithReset(
    selectedFilter: Boolean,
    bottomSheetTitleListeners: BottomSheetTitleWithResetListeners
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom,
    ) {
        // Each slot has weight 0.3f, and since weights are relative, each gets a third of the
        // width. The left slot keeps that third even when reset is hidden, so the title stays
        // centered.
        Row(
            modifier = Modifier
                .weight(0.3f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // When selectedFilter changes, the reset label animates in or out rather than
            // appearing at once.
            AnimatedVisibility(visible = selectedFilter) {
                // A tap on the label calls onResetClickListener; any clearing of filters is up to
                // the listener.
                Text(
                    text = stringResource(id = R.string.fragment_filter_reset),
                    style = mainTextStyleBlue(),
                    modifier = Modifier.clickable(
                        onClick = { bottomSheetTitleListeners.onResetClickListener() }
                    )
                )
            }
        }
        Row(
            modifier = Modifier
                .weight(0.3f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = stringResource(id = R.string.fragment_filter_filters),
                style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.W600)
            )
        }
        Row(
            modifier = Modifier
                .weight(0.3f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // The lambda given to ClosingImage only forwards to onCloseClickListener.
            ClosingImage {
                bottomSheetTitleListeners.onCloseClickListener()
            }
        }
    }
}
