/*
 * Renders the order status screen in Jetpack Compose from the view model's state.
 * OrderStatusScreen draws nothing until that state is non-null. It then puts a back-button toolbar
 * over the content, overlays a progress indicator while loading, and posts error and info messages
 * as side effects. OrderStatusContent shows the status image, texts and progress, then passes the
 * actions to OrderActions, which renders each one as a clickable card through OrderAction, plus an
 * optional main button. Every click is passed unchanged to the caller's callback.
 */
package ru.torletor.lentochka.fragment.order.status.ui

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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import ru.torletor.lentochka.adapter.OrderDetailsAction
import ru.torletor.lentochka.fragment.order.status.OrderStatusState
import ru.torletor.lentochka.fragment.order.status.OrderStatusViewModel
import ru.lorrator.core.utils.showMessage
import ru.lorrator.core.view.compose.CircularProgressBar
import ru.lorrator.core.view.compose.LentaActionButton
import ru.lorrator.core.view.compose.BackButtonToolbar
import ru.lorrator.core.view.compose.LentaTheme
import ru.zenvano.android.utkonoid.R

@Composable
fun OrderStatusScreen(viewModel: OrderStatusViewModel, onActionClick: (OrderDetailsAction) -> Unit, onBackClicked: () -> Unit) {
    // Reading through the delegate subscribes this composable to the state, so any new state value
    // triggers recomposition.
    val orderState by viewModel.state

    LentaTheme {
        // While the state is null, only the theme wrapper is composed and the screen is blank.
        orderState?.let { state ->
            Scaffold(topBar = { BackButtonToolbar(title = stringResource(R.string.order_number_format, state.id)) { onBackClicked.invoke() } }) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // Box stacks its children in order, so the progress bar composed after the
                    // content is drawn on top of it.
                    OrderStatusContent(state, onActionClick)

                    if (state.isProgress)
                        CircularProgressBar()

                    if (state.error.isNotEmpty()) {
                        val view = LocalView.current
                        // SideEffect runs after each successful composition, so the message is
                        // posted outside of composition itself; it runs again on every
                        // recomposition while the error text stays non-empty.
                        SideEffect {
                            // Errors pass an accent color, while info messages on the path below
                            // use the call's default styling.
                            view.showMessage(state.error, R.color.accentTextColor)
                        }
                    }

                    if (state.infoMessage.isNotEmpty()) {
                        val view = LocalView.current
                        SideEffect {
                            view.showMessage(state.infoMessage)
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun OrderStatusContent(state: OrderStatusState, onActionClick: (OrderDetailsAction) -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives this block all the height left over after OrderActions, which keeps the
        // actions pinned to the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painter = painterResource(R.drawable.ic_lenta_grey), contentDescription = "")

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = state.statusTitle,
                style = MaterialTheme.typography.h5
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = state.statusDescription,
                style = MaterialTheme.typography.subtitle2.copy(fontWeight = FontWeight.W500)
            )

            Spacer(modifier = Modifier.height(24.dp))

            // The horizontal padding of 24dp insets the progress from both screen edges.
            StatusProgress(
                modifier = Modifier.padding(horizontal = 24.dp),
                uiStatus = state.statusValue,
            )
        }

        // targetAction becomes the single large button, and availableActions become the scrolling
        // row of cards.
        OrderActions(state.targetAction, state.availableActions, onActionClick)
    }
}

@Composable
fun OrderActions(action: OrderDetailsAction?, availableActions: List<OrderDetailsAction>, onClick: (OrderDetailsAction) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val scrollState = rememberScrollState()

        // horizontalScroll lets the cards extend past the screen width. Arrangement.Center only
        // centres them when they fit.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp)
                .horizontalScroll(scrollState),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Each card is followed by an 8dp spacer, including the last one. An empty list leaves
            // an empty row above the 24dp gap.
            availableActions.forEach { action ->
                OrderAction(action) { onClick(it) }
                Spacer(modifier = Modifier.width(8.dp))
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        // With no target action, both the button and its spacer are skipped. The bottom gap then
        // shrinks from 16dp to 8dp.
        action?.let {
            LentaActionButton(text = stringResource(it.textRes), modifier = Modifier.padding(horizontal = 16.dp)) {
                onClick(it)
            }
            Spacer(modifier = Modifier.height(8.dp))
        }

        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
fun OrderAction(action: OrderDetailsAction, onClick: (OrderDetailsAction) -> Unit) {
    // clickable is set on the Card's own modifier, so the whole card is the tap target. It reports
    // the action this card was built for.
    Card(modifier = Modifier.clickable { onClick.invoke(action) }, shape = RoundedCornerShape(8.dp), elevation = 4.dp) {
        Row(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both the icon and the label come from resource ids held by the action, so the action
            // fully defines how its card looks.
            Image(painter = painterResource(action.icon), contentDescription = "")

            Spacer(modifier = Modifier.width(4.dp))

            Text(text = stringResource(action.textRes), style = MaterialTheme.typography.overline.copy(fontWeight = FontWeight.W600))
        }

    }
}
