/*
 * Shows an order's details as a vertical column of titled rows: delivery address, buyer note, an
 * optional replacement action, delivery time and a price-and-card row, followed by an optional
 * payment-status banner. The four editable rows take their tappability from state.isEditable and
 * pass taps to matching listener methods. Because the listener is nullable and called with ?., a
 * null listener makes those taps do nothing.
 */
package ru.torletor.lentochka.presentation.order.orderDetails.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorrator.core.view.compose.TitledText
import ru.zenvano.android.utkonoid.R

@Composable
fun OrderDetailsInfo(
    state: OrderInfoState,
    listener: OrderDetailsClickListener?
) {

    // The 16dp horizontal padding is set once on the column, so it applies to every row and to the
    // status banner.
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {

        TitledText(
            title = stringResource(R.string.delivery_address),
            subtitle = state.address,
            isTappable = state.isEditable,
            onClick = { listener?.onAddressClicked() }
        )

        Spacer(Modifier.height(18.dp))

        TitledText(
            stringResource(R.string.order_comment),
            state.buyerNote,
            isTappable = state.isEditable,
            onClick = { listener?.onBuyerNoteClicked() }
        )

        Spacer(Modifier.height(18.dp))

        // An empty replacement action drops only this row, not the spacers around it, so the 18dp
        // spacers above and below sit together and leave a 36dp gap before delivery time.
        if (state.replacementAction.isNotEmpty()) {
            TitledText(
                stringResource(R.string.replacement_action_short),
                state.replacementAction,
                isTappable = state.isEditable,
                onClick = { listener?.onReplacementActionClicked() }
            )
        }

        Spacer(Modifier.height(18.dp))

        TitledText(
            stringResource(R.string.delivery_time),
            state.deliveryTime,
            isTappable = state.isEditable,
            onClick = { listener?.onDeliveryTimeClicked() }
        )

        Spacer(Modifier.height(18.dp))

        // Here the price fills the title slot and the card fills the subtitle slot; the row cannot
        // be tapped and gets no click handler.
        TitledText(
            state.price,
            state.paymentCard,
            isTappable = false
        )

        // Modifiers run in order, so the 16dp top padding lies outside the rounded background and
        // the 12dp padding lies inside it around the text.
        if (state.paymentStatusDescription.isNotEmpty()) {
            Text(
                text = state.paymentStatusDescription,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .background(
                        colorResource(id = R.color.colorOverlayBlur),
                        RoundedCornerShape(8.dp)
                    )
                    .padding(12.dp),
                style = MaterialTheme.typography.body2.copy(
                    color = colorResource(state.paymentStatusColor),
                    fontSize = 15.sp
                )
            )
        }
    }
}
