/*
 * Renders a card showing how much can still be added to an order being edited: an optional item
 * count, the weight, an optional time, and a tappable info title. Every value arrives as a
 * ready-formatted string in OrderEditLimitsViewState, and its boolean flags only choose between
 * the primary and accent text colors through colorForAllowed. The one callback,
 * onShowEditOrderInfoClicked, runs when the bottom title is tapped.
 */
package ru.lorrator.cart.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.lorrator.core.R
import ru.lorrator.core.utils.displayWidth
import ru.lorrator.core.view.compose.CartPriceDivider
import ru.lorrator.core.view.compose.InfoView
import ru.lorrator.core.view.compose.TitledText
import ru.lorrator.core.view.compose.blocks.TitleValueRow

/**
 * The caller's modifier gets only the 8dp outer padding on the Card; the inner Column starts from
 * a fresh Modifier, so caller modifiers are not applied twice.
 */
@Composable
fun OrderEditLimitsView(
    orderEditLimits: OrderEditLimitsViewState,
    modifier: Modifier = Modifier,
    onShowEditOrderInfoClicked: () -> Unit
) {
    Card(
        modifier = modifier.padding(8.dp),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = colorResource(R.color.white),
        elevation = 4.dp
    ) {
        Column(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 8.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The items row is hidden unless isShowItemsToAdd is set, and it defaults to false.
            // Its 12dp spacer is inside the same branch, so when the row is hidden the weight row
            // moves to the top with no gap.
            if (orderEditLimits.isShowItemsToAdd) {
                TitleValueRow(
                    title = stringResource(id = R.string.cart_order_edit_limits_goods),
                    value = orderEditLimits.itemsToAdd,
                    modifier = Modifier.fillMaxWidth(),
                    valueTextStyle = MaterialTheme.typography.body1.copy(
                        color = colorForAllowed(orderEditLimits.isItemsToAddAllowed),
                        fontWeight = FontWeight.W600
                    )
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
            // The weight row is drawn regardless of any flag. Only its value color depends on
            // isWeightToAddAllowed.
            TitleValueRow(
                title = stringResource(id = R.string.cart_order_edit_limits_weight),
                value = orderEditLimits.weightToAdd,
                modifier = Modifier.fillMaxWidth(),
                valueTextStyle = MaterialTheme.typography.body1.copy(
                    color = colorForAllowed(orderEditLimits.isWeightToAddAllowed),
                    fontWeight = FontWeight.W600
                )
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The divider width comes from the device display width, read through the current
            // Context, not from the card's measured width.
            CartPriceDivider(displayWidth = LocalContext.current.displayWidth())
            Spacer(modifier = Modifier.height(4.dp))
            // A null or empty timeToBuildStart hides the time row, its spacer and the explanatory
            // InfoView together.
            if (!orderEditLimits.timeToBuildStart.isNullOrEmpty()) {
                TitleValueRow(
                    title = stringResource(id = R.string.cart_order_edit_limits_time),
                    value = orderEditLimits.timeToBuildStart,
                    modifier = Modifier.fillMaxWidth(),
                    valueTextStyle = MaterialTheme.typography.body1.copy(
                        color = colorForAllowed(orderEditLimits.isWeightToAddAllowed),
                        fontWeight = FontWeight.W600
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))
                InfoView(
                    Modifier,
                    message = stringResource(id = R.string.cart_order_edit_limits_time_desc)
                )
            }


            // Tapping the title calls onShowEditOrderInfoClicked with no arguments. The card has
            // no other interaction.
            TitledText(
                title = stringResource(R.string.edit_order_about),
                "",
                modifier = Modifier.padding(vertical = 12.dp),
                onTitleClick = { onShowEditOrderInfoClicked() }
            )
        }
    }
}

@Composable
private fun colorForAllowed(allowed: Boolean) =
    if (allowed) colorResource(id = R.color.primaryTextColor)
    else colorResource(id = R.color.accentTextColor)
