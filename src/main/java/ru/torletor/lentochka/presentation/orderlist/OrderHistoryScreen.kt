/*
 * Shows a user's order history from the state in OrdersViewModel. OrdersHistoryScreen reads that
 * state and passes cart-editing results to its callbacks. It then shows either an empty
 * placeholder or OrdersList, with a progress indicator while loading. OrdersList groups orders
 * under one sticky header per map key, can place a chat button after one chosen order, and
 * requests more orders once the last order is composed. Each OrderListItem card reports clicks
 * through a single callback: a null action for the card itself, or the tapped OrderAction.
 */
package ru.torletor.lentochka.presentation.orderlist

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.rememberAsyncImagePainter
import java.util.Calendar
import java.util.Locale
import ru.lorrator.core.utils.monthAndYear
import ru.lorrator.core.view.ChatButton
import ru.lorrator.core.view.compose.CircularProgressBar
import ru.lorrator.core.view.compose.Title
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.Order
import ru.zenvano.android.utkonoid.R

/**
 * Shows the item thumbnails in a horizontally scrolling row at 50dp each, with a 16dp spacer after
 * every image, including the last; an empty list yields an empty row.
 */
@Composable
fun OrderItemsList(orderItems: List<Order.OrderItem>) {

    // Remembered so the horizontal scroll offset survives recomposition of this row.
    val state = rememberScrollState()
    Row(
        modifier = Modifier.horizontalScroll(state),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        orderItems.forEach {
            Image(
                painter = rememberAsyncImagePainter(it.getImageSmallUrl()),
                contentDescription = null,
                modifier = Modifier.size(50.dp)
            )
            Spacer(modifier = Modifier.size(16.dp))
        }
    }

}


/**
 * Shows an order action as upper-cased text using the default locale. The whole text area is the
 * tap target.
 */
@Composable
fun OrderAction(text: String, color: Color, onClicked: () -> Unit) {

    Text(
        text = text.uppercase(Locale.getDefault()),
        modifier = Modifier.clickable(onClick = {
            onClicked()
        }),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.caption.copy(color = color, fontWeight = FontWeight.W600)
    )

}

/**
 * Orders View
 *
 * Responsible for drawing orders list (ready, historical, etc...)
 *
 * The list itself is implemented as [LazyColumn] with sticky headers.
 *
 * Sticky header - responsible for periods (one header for one month)
 */
@Composable
fun OrdersHistoryScreen(
    model: OrdersViewModel = viewModel(),
    onOrderClicked: (OrderHistoryItem, action: OrderAction?) -> Unit,
    onChatButtonClicked: () -> Unit,
    onInitiatedEditingOrder: () -> Unit,
    onConfirmEditingOrder: (link: CartList) -> Unit
) {

    // Delegated read, so this composable recomposes whenever model.ordersState changes.
    val orderHistoryState by model.ordersState

    // This check runs during composition, so the matching callback is invoked on every
    // recomposition while the editing state keeps that value.
    when (orderHistoryState.orderEditingState) {
        is OrderEditState.CartNotEmpty -> onInitiatedEditingOrder()
        is OrderEditState.CartFromOrderCreated ->
            (orderHistoryState.orderEditingState as OrderEditState.CartFromOrderCreated).cartList
                ?.let { onConfirmEditingOrder(it) }
        // A null editing state means no cart-editing flow is in progress.
        null -> Unit
    }


    when {
        // If our orders contains no data and it's not in progress then show empty holder
        orderHistoryState.groupedOrders.isEmpty() && !orderHistoryState.isLoading ->
            EmptyOrdersView()

        else -> OrdersList(
            orders = orderHistoryState.groupedOrders,
            chatButtonPosition = orderHistoryState.chatButtonPosition,
            onOrderClicked = onOrderClicked,
            onScrolledToTheBottom = { model.getOrders() },
            onChatButtonClicked = onChatButtonClicked
        )
    }

    // Drawn after the list or placeholder, so it also appears during later page loads triggered by
    // scrolling. During a first load with no data, the empty OrdersList is shown with this
    // indicator rather than the placeholder.
    if (orderHistoryState.isLoading) {
        CircularProgressBar()
    }

}

/**
 * Placeholder for when there are no orders and nothing is loading: a centred column holding a
 * title and a secondary hint text.
 */
@Composable
fun EmptyOrdersView(
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Title(
                modifier = Modifier.padding(horizontal = 32.dp),
                align = TextAlign.Center,
                stringRes = R.string.no_orders
            )
            Text(
                text = stringResource(R.string.order_history_show),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp
                ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6.copy(
                    color = colorResource(R.color.secondaryTextColor),
                    fontWeight = FontWeight.W500
                )
            )
        }
    }
}

/**
 * Orders list itself
 * @param chatButtonPosition   if you want to show button of writing to support chat   - set here order number
 * @param onScrolledToTheBottom will be invoked when user scrolled to the last order in a list
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OrdersList(
    orders: Map<Calendar, List<OrderHistoryItem>>,
    chatButtonPosition: ChatButtonLocation?,
    onOrderClicked: (OrderHistoryItem, action: OrderAction?) -> Unit = { _, _ -> },
    onScrolledToTheBottom: () -> Unit = {},
    onChatButtonClicked: () -> Unit = {}
) {

    // Headers and rows appear in the map's iteration order, so the caller's map ordering decides
    // the month order on screen.
    LazyColumn(
        modifier = Modifier.padding(horizontal = 8.dp)
    ) {
        // Each map entry emits one sticky header showing the Calendar key via monthAndYear,
        // followed by that group's orders.
        orders.forEach { (date, dayOrders) ->
            stickyHeader {
                // Surface paints the theme's surface colour behind the header, so rows scrolling
                // beneath the pinned header do not show through.
                Surface(
                ) {
                    Text(
                        text = monthAndYear(date),
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                            .fillMaxWidth(),
                        style = MaterialTheme.typography.body2.copy(
                            color = colorResource(R.color.styleLightGrayBlue),
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
            // The key is deliveryDate followed by id, joined by string concatenation. Keys must be
            // unique across the whole LazyColumn, since duplicate keys make Compose throw.
            items(
                count = dayOrders.size,
                key = { dayOrders[it].deliveryDate + dayOrders[it].id }) { orderIndex ->

                val order = dayOrders[orderIndex]
                // The Column keeps the optional chat button in the same lazy item as its order, so
                // the button scrolls with that order.
                Column {
                    OrderListItem(order, onOrderClicked)
                    // orderIndex is zero-based within its group. For example, afterOrderNumber = 0
                    // with a matching date puts the button under the first order of that month.
                    // The date is matched by Calendar equality against the map key.
                    if (chatButtonPosition != null &&
                        orderIndex == chatButtonPosition.afterOrderNumber &&
                        date == chatButtonPosition.date
                    )
                        ChatButton(onChatButtonClicked = { onChatButtonClicked() })

                    // the last order of the whole list has been composed
                    if (order.id == orders.values.last().last().id) {
                        // SideEffect runs after every successful composition of this item, not
                        // only the first, so model.getOrders() can be called again when the item
                        // recomposes.
                        SideEffect {
                            onScrolledToTheBottom()
                        }
                    }
                }
            }

        }
    }
}

/**
 * Order item:
 * Includes: date, status, cost, additional info
 * Can be clicked
 */
@Composable
fun OrderListItem(
    order: OrderHistoryItem,
    onOrderClicked: (OrderHistoryItem, OrderAction?) -> Unit = { _, _ -> }
) {

    // Shows one order as an elevated, rounded card.
    Card(
        modifier = Modifier
            .padding(8.dp)
            .clickable {
                // A null action tells the handler the card itself was tapped rather than one of
                // its actions.
                onOrderClicked(order, null)
            }
            .wrapContentHeight()
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        elevation = 4.dp
    ) {

        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {

                // The icon is an optional drawable resource. The 8dp spacer is kept even when
                // there is no icon, so the state text keeps the same indent.
                Row(verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    content = {
                        order.icon?.let {
                            Image(
                                painter = painterResource(id = it),
                                contentDescription = null
                            )
                        }
                        Spacer(modifier = Modifier.size(8.dp))
                        Text(
                            text = order.state,
                            style = MaterialTheme.typography.subtitle1
                        )
                    })
                // Cost is pushed to the far end of the row by SpaceBetween.
                Text(text = order.cost, style = MaterialTheme.typography.subtitle2)

            }

            Spacer(modifier = Modifier.size(4.dp))

            Text(
                text = order.deliveryAddress,
                style = MaterialTheme.typography.caption.copy(
                    color = colorResource(R.color.styleLightTertiary),
                    fontWeight = FontWeight.W600
                )
            )

            Spacer(modifier = Modifier.size(4.dp))

            // deliveryDate is shown as a ready-made string; it is also part of the lazy-list key.
            Text(
                text = order.deliveryDate,
                style = MaterialTheme.typography.caption.copy(
                    color = colorResource(R.color.styleLightTertiary),
                    fontWeight = FontWeight.W600
                )
            )


            Spacer(modifier = Modifier.size(16.dp))

            //showing list of goods

            OrderItemsList(order.orderItems)

            Spacer(modifier = Modifier.size(16.dp))

            //showing order actions

            val actionsArrangement =
                if (order.availableActions.size == 1) Arrangement.Center else Arrangement.SpaceBetween

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = actionsArrangement,
                verticalAlignment = Alignment.Top
            ) {

                // title and color are resource IDs carried by each action and resolved here.
                order.availableActions.forEach {
                    OrderAction(
                        text = stringResource(it.title),
                        color = colorResource(it.color)
                    ) {
                        // Reuses the card's callback, passing this action so the handler can tell
                        // which action was tapped.
                        onOrderClicked(order, it)
                    }
                }

            }
        }
    }
}
