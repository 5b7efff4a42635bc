/*
 * Renders a goods description block: a fixed-height headline row with an optional per-100-g note,
 * a body text clamped to state.maxLines with an ellipsis, and an optional tappable caption below
 * it. After each text layout, the body reports through onHasVisualOverflow whether its last
 * visible line was ellipsized. Taps on the caption go to onExpandClick. The composable keeps no
 * state of its own: what is shown, including maxLines and the caption, comes entirely from the
 * state passed in.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.torletor.platform.goods.R
import com.torletor.platform.goods.details.GoodsViewState
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
fun GoodsExpandableTextDelegate(
    expandableTextState: GoodsViewState.ExpandableTextState?,
    onHasVisualOverflow: (Boolean) -> Unit,
    onExpandClick: () -> Unit
) {
    // Nothing is drawn while there is no state
    val state = remember(expandableTextState) { expandableTextState } ?: return

    // Emitted before the Column, so this gap sits in the caller's layout rather than inside the
    // padded block.
    Spacer(modifier = Modifier.height(8.dp))
    Column(
        modifier = Modifier.padding(horizontal = Theme.dimens.largeSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.height(48.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the headline all the width the note doesn't take, which pushes the
            // note to the row's end.
            Texts.Headline(
                text = state.title,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f)
            )
            if (state.showNutritionText) {
                Texts.Footnote1Medium(
                    text = stringResource(R.string.lp_goods_per_100_g_of_product),
                    color = Theme.colors.textSecondary,
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
            }
        }
        val expandable = remember(state.expandable) { state.expandable }
        // lineCount - 1 is the last laid-out line. For example, maxLines 3 on a five-line
        // description yields three lines with the third ellipsized, so true is reported.
        Texts.BodyMedium(
            text = state.description,
            color = Theme.colors.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = state.maxLines,
            // Reports whether the last visible line got cut off
            onTextLayout = remember(onHasVisualOverflow) {
                { layoutResult: TextLayoutResult ->
                    onHasVisualOverflow(layoutResult.isLineEllipsized(layoutResult.lineCount - 1))
                }
            }
        )

        if (expandable.isVisible) {
            Spacer(
                modifier = Modifier.height(12.dp)
            )

            // The click lambda is remembered per onExpandClick, so it is rebuilt only when that
            // callback changes.
            Texts.FootnoteSemiBold(
                text = expandable.text,
                color = Theme.colors.mainSecondary,
                modifier = Modifier.clickableWithoutIndication(onClick = remember(onExpandClick) { { onExpandClick() } })
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}
