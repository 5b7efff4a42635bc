/*
 * Composable bottom sheet for payment onboarding. It shows a lazily built list of rows, each with
 * a title, subtitle and icon, followed by a button that leads to payment. Closing is delegated to
 * the sheet through onCloseClick.
 */
package ru.lorrator.cart.presentation.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.lorrator.core.R
import ru.lorrator.core.view.compose.BottomSheetDialog
import ru.lorrator.core.view.compose.LentaButton
import ru.lorrator.core.view.compose.TitleSubtitleItem

@Composable
fun PaymentOnboardingContent(
    stateList: List<PaymentOnboardingItem>,
    onCloseClick: () -> Unit,
    onPaymentClick: () -> Unit
) {
    BottomSheetDialog(
        titleStringRes = R.string.how_pay,
        onCloseClick = onCloseClick
    ) {

        LazyColumn {
            // Rows are created by index, and each reads its PaymentOnboardingItem from stateList.
            // An empty list renders no rows.
            items(stateList.size) {
                val item = stateList[it]
                TitleSubtitleItem(
                    title = item.title,
                    subTitle = item.subTitle,
                    iconRes = item.iconRes
                )
            }
        }

        // Clicking the button only invokes onPaymentClick, so any dismissal of the sheet is left
        // to the caller.
        LentaButton(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 24.dp,
                end = 16.dp,
                bottom = 24.dp
            ),
            text = stringResource(id = R.string.go_to_payment),
            onClick = { onPaymentClick.invoke() }
        )
    }
}
