/*
 * Lays out sheet content from fixed string resources: a header with a title and close action, an
 * explanatory paragraph, and a support button. It keeps no state. The two callbacks leave it to
 * the caller to decide what closing the sheet and pressing the button do.
 */
package ru.lorrator.core.view.compose.rateOrder

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.lorrator.core.R
import ru.lorrator.core.view.compose.BottomSheetRoundedHeaderView
import ru.lorrator.core.view.compose.LentaButton

@Composable
fun RateOrderBadReview(
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit,
    onButtonClick: () -> Unit
) {
    // The title comes from a string resource, and onCloseClick passes straight to the header view,
    // so this composable does not handle closing itself.
    BottomSheetRoundedHeaderView(
        modifier = modifier,
        titleStringRes = R.string.title_feedback_order_bad,
        onCloseClick = onCloseClick
    ) {
        // The text has no bottom padding because the button below adds 16dp on every side, and
        // that padding forms the gap between them.
        Text(
            text = stringResource(R.string.description_feedback_order_bad),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
            style = MaterialTheme.typography.caption.copy(
                color = colorResource(R.color.secondaryTextColor),
                fontWeight = FontWeight.W600
            )
        )
        // onButtonClick is forwarded unchanged; the label comes from the write_to_support string
        // resource.
        LentaButton(
            modifier = Modifier.padding(all = 16.dp),
            text = stringResource(R.string.write_to_support),
            onClick = onButtonClick
        )
    }
}
