/*
 * Renders a confirmation bottom sheet: a rounded header with the title and a close action wraps a
 * message, a primary button and a borderless secondary button. Each button fires its own callback,
 * and every string is resolved from a resource id while composing.
 */
package ru.lorrator.core.view.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.lorrator.core.R
import ru.lorrator.core.utils.firstLetterUppercase

@Composable
fun BottomSheetAlertDialog(
    modifier: Modifier = Modifier,
    @StringRes titleStringRes: Int,
    @StringRes textStringRes: Int,
    @StringRes positiveButtonStringRes: Int,
    @StringRes negativeButtonStringRes: Int,
    onCloseClick: () -> Unit,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit
) {
    // The caller's modifier is applied only to this container; each child builds its own Modifier,
    // so outer padding or sizing never reaches the inner elements.
    BottomSheetRoundedHeaderView(
        modifier = modifier,
        titleStringRes = titleStringRes,
        onCloseClick = onCloseClick
    ) {
        // Bottom padding is zero, so the gap to the next element comes only from that element's
        // 24dp top padding.
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 0.dp),
            text = stringResource(textStringRes),
            style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.W500)
        )

        LentaButton(
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 0.dp),
            text = stringResource(positiveButtonStringRes),
            onClick = onPositiveClick
        )

        // Keeps a 4dp gap between the primary and borderless buttons.
        Spacer(modifier = Modifier.height(4.dp))

        // The resource text is lowercased before firstLetterUppercase runs, so the casing in the
        // resource does not reach that helper.
        LentaBorderlessButton(
            buttonText = stringResource(negativeButtonStringRes).lowercase().firstLetterUppercase(),
            textStyle = MaterialTheme.typography.h6.copy(
                color = colorResource(R.color.secondaryColor),
                textAlign = TextAlign.Center
            ),
            onClick = onNegativeClick
        )
        // Leaves 8dp of space below the last button inside the sheet.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
