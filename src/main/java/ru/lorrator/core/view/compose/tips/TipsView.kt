/*
 * Renders a tips section: a title whose text depends on whether tips were already sent, followed
 * by up to two tappable tip rows, one for the picker and one for the courier. TipsView turns the
 * caller's String callbacks into no-argument ones. TipsItemsBlock picks which rows appear and in
 * what order, and each row sets its own vertical padding from its position before passing
 * everything to TipsItem.
 */
package ru.lorrator.core.view.compose.tips

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.lorrator.core.R
import ru.lorrator.core.view.compose.Title

@Composable
fun TipsView(
    tipsState: TipsState,
    onPickerItemClick: (String) -> Unit,
    onCourierItemClick: (String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Title(
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 12.dp),
            stringRes = if (tipsState.tipsSendComplete()) R.string.tips_left else R.string.leave_a_tip
        )
        TipsItemsBlock(
            tipsState = tipsState,
            onPickerItemClick = { onPickerItemClick("order_details") },
            onCourierItemClick = { onCourierItemClick("order_details") }
        )
    }
}

@Composable
fun TipsItemsBlock(
    modifier: Modifier = Modifier,
    tipsState: TipsState,
    onPickerItemClick: () -> Unit,
    onCourierItemClick: () -> Unit
) {
    // When neither flag is set, this block renders nothing and only the title remains.
    if (tipsState.needPicker && tipsState.needCourier) {
        // Order of the two items is chosen at random once and kept across recompositions
        val itemOrderRandom = remember { (0..1).random() }
        if (itemOrderRandom == 0) {
            PickerItem(tipsState = tipsState, firstItem = true, onPickerItemClick = onPickerItemClick)
            CourierItem(tipsState = tipsState, firstItem = false, onCourierItemClick = onCourierItemClick)
        } else {
            CourierItem(tipsState = tipsState, firstItem = true, onCourierItemClick = onCourierItemClick)
            PickerItem(tipsState = tipsState, firstItem = false, onPickerItemClick = onPickerItemClick)
        }
    } else if (tipsState.needPicker) {
        // A lone row is passed firstItem = true, but if isSingleTips() returns true that branch
        // decides its padding first.
        PickerItem(tipsState = tipsState, firstItem = true, onPickerItemClick = onPickerItemClick)
    } else if (tipsState.needCourier) {
        CourierItem(tipsState = tipsState, firstItem = true, onCourierItemClick = onCourierItemClick)
    }
}

@Composable
fun PickerItem(
    tipsState: TipsState,
    firstItem: Boolean,
    onPickerItemClick: () -> Unit
) {
    val top: Int
    val bottom: Int
    when {
        // If isSingleTips() is true, the row gets 16dp above and below. Otherwise the first row
        // gets 16 top and 4 bottom and the second gets 4 top and 16 bottom, so two stacked rows
        // end up 4 + 4 = 8dp apart.
        tipsState.isSingleTips() -> {
            top = 16; bottom = 16
        }
        firstItem -> {
            top = 16; bottom = 4
        }
        else -> {
            top = 4; bottom = 16
        }
    }
    TipsItem(
        modifier = Modifier.padding(start = 16.dp, top = top.dp, end = 16.dp, bottom = bottom.dp),
        recipientImageRes = R.drawable.ic_picker,
        iconImageRes = R.drawable.ic_box,
        title = R.string.tip_to_picker,
        subTitle = R.string.pickers_collect,
        enabled = !tipsState.isSendTipsToPicker,
        onClick = onPickerItemClick
    )
}

@Composable
fun CourierItem(
    tipsState: TipsState,
    firstItem: Boolean,
    onCourierItemClick: () -> Unit
) {
    val top: Int
    val bottom: Int
    when {
        // These are the same padding rules as in PickerItem, so the spacing matches whichever row
        // comes first.
        tipsState.isSingleTips() -> {
            top = 16; bottom = 16
        }
        firstItem -> {
            top = 16; bottom = 4
        }
        else -> {
            top = 4; bottom = 16
        }
    }
    TipsItem(
        modifier = Modifier.padding(start = 16.dp, top = top.dp, end = 16.dp, bottom = bottom.dp),
        recipientImageRes = R.drawable.ic_courier,
        iconImageRes = R.drawable.ic_moto,
        title = R.string.tip_to_courier,
        subTitle = R.string.couriers_deliver,
        enabled = !tipsState.isSendTipsToCourier,
        onClick = onCourierItemClick
    )
}
