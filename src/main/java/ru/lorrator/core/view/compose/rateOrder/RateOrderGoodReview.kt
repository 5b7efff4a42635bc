/*
 * Fills a rounded bottom sheet titled with a thanks-for-feedback string. The sheet holds a grey
 * caption and a tips block for the picker and the courier. Both click callbacks are wrapped so
 * every click from this sheet reports the same fixed tag "review_success_popup".
 */
package ru.lorrator.core.view.compose.rateOrder

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.lorrator.core.R
import ru.lorrator.core.view.compose.BottomSheetRoundedHeaderView
import ru.lorrator.core.view.compose.tips.TipsItemsBlock
import ru.lorrator.core.view.compose.tips.TipsState

@Composable
fun RateOrderGoodReview(
    modifier: Modifier = Modifier,
    tipsState: TipsState,
    onCloseClick: () -> Unit,
    onPickerItemClick: (String) -> Unit,
    onCourierItemClick: (String) -> Unit,
) {
    // The wrappers are remembered per callback, so TipsItemsBlock gets stable lambdas until a new
    // callback is passed in.
    BottomSheetRoundedHeaderView(
        modifier = modifier,
        titleStringRes = R.string.thanks_for_feedback,
        onCloseClick = onCloseClick,
        content = {
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
            text = stringResource(R.string.you_can_thank),
            style = MaterialTheme.typography.caption.copy(
                color = colorResource(R.color.secondaryTextColor),
                fontWeight = FontWeight.W600
            )
        )
        TipsItemsBlock(
            tipsState = tipsState,
            onPickerItemClick = remember(onPickerItemClick) { { onPickerItemClick("review_success_popup") } },
            onCourierItemClick = remember(onCourierItemClick) { { onCourierItemClick("review_success_popup") } }
        )
    })
}
