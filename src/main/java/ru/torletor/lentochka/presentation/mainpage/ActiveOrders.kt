/*
 * Shows the user's active orders as a headed list of clickable cards, and shows nothing when the
 * list is empty. ActiveOrders loops over the orders and calls ActiveOrder for each one, passing
 * the same click callback down. Each card reads the order's icon, title and description and lays
 * them out with a trailing arrow. No state is held: a tap only hands the tapped order back to the
 * caller.
 */
package ru.torletor.lentochka.presentation.mainpage

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.zenvano.android.utkonoid.R

@Composable
fun ActiveOrders(orders: List<ActiveOrder>,
                 onOrderClick: (ActiveOrder) -> Unit) {

    Column(modifier = Modifier.fillMaxWidth()) {
        // With no orders the column stays empty, so the heading and its 16 dp spacer are left out
        // too.
        if (orders.isNotEmpty()) {
            Text(text = stringResource(id = R.string.title_my_orders),
                style = MaterialTheme.typography.h6.copy(
                    fontWeight = FontWeight.W600
                ))
            Spacer(modifier = Modifier.height(16.dp))

            // Each order adds a card plus an 8 dp spacer, the last one included; three orders give
            // 16 + 3×8 = 40 dp of spacing below the heading.
            orders.map {
                ActiveOrder(order = it, onClick = onOrderClick)
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

@Composable
fun ActiveOrder(order: ActiveOrder,
                onClick: (ActiveOrder) -> Unit) {

    // The whole card is the click target, and it passes back its own order so the caller knows
    // which one was tapped.
    Card(
        modifier = Modifier.clickable {
            onClick(order)
        },
        elevation = 4.dp
    ) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // order.icon is used as a drawable resource id, and the 8 dp end padding keeps it
            // apart from the text.
            Image(painter = painterResource(id = order.icon),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                    .size(32.dp))

            // SpaceBetween keeps the text column at the start and pushes the arrow to the far end.
            Row(modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween) {

                Column {
                    Text(text = order.title,
                        style = MaterialTheme.typography.subtitle1.copy(
                            color = colorResource(R.color.styleLightSecondary),
                            fontSize = 17.sp
                        ))
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(text = order.description,
                        style = MaterialTheme.typography.caption.copy(
                           color = colorResource(R.color.secondaryTextColor)
                        ))
                }

                Image(painter = painterResource(id = R.drawable.ic_arrow_right_blue), contentDescription = "")

            }

        }
    }
}
