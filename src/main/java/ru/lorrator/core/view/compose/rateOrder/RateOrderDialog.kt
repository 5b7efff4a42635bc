/*
 * Draws the body of an order rating sheet from a RateOrderState. It shows a close icon, a heading
 * taken from a string resource, an editable rating row, the order's item images and one info row
 * with date, goods count and pay sum. The function keeps no state of its own. Taps on the close
 * icon and rating changes go straight out through the two callbacks, and the caller is expected to
 * update the state.
 */
package ru.lorrator.core.view.compose.rateOrder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorrator.core.view.compose.LoadImageList
import ru.lorrator.core.view.compose.Rating
import ru.lorrator.core.view.compose.blocks.CloseIcon
import ru.lorrator.core.view.compose.blocks.InfoRow

@Composable
fun RateOrderDialog(
    state: RateOrderState,
    onDismissClicked: () -> Unit,
    onRatingChanged: (Int) -> Unit,
) {
    // Only the top corners are rounded, so the bottom edge stays square. Horizontal padding is
    // zero here, so each child sets its own side inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Color.White,
                RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            )
            .padding(horizontal = 0.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Aligned to the end edge, which overrides the column's Start alignment, with a 16dp inset
        // because the column adds none on that side.
        CloseIcon(
            modifier = Modifier
                .align(Alignment.End)
                .padding(end = 16.dp),
            onClick = onDismissClicked
        )

        Text(
            text = stringResource(id = state.textRes),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            style = MaterialTheme.typography.h6.copy(fontSize = 20.sp)
        )

        // The rating is passed as a constant 0, so this call never feeds a changed rating back in.
        // isIndicator = false lets the user change it. The adapter lambda is remembered keyed on
        // onRatingChanged and forwards only the first value. It stays the same instance across
        // recompositions until the callback changes.
        Rating(
            modifier = Modifier
                .padding(top = 25.dp)
                .align(Alignment.CenterHorizontally),
            0,
            fullSize = state.fullSize,
            isIndicator = false,
            onRatingChange = remember(onRatingChanged) { { rating, _ -> onRatingChanged(rating) } }
        )

        LoadImageList(
            modifier = Modifier
                .padding(top = 42.dp)
                .align(Alignment.CenterHorizontally),
            imageUrlList = state.orderGoodItemsUrlList,
            imageSize = 50.dp
        )

        // The strings are shown in this order and already formatted.
        InfoRow(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 16.dp),
            messages = listOf(state.date, state.goodsCount, state.paySum),
            textSize = 16.sp
        )
    }
}
