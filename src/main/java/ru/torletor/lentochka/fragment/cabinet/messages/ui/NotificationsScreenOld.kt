/*
 * Builds the messages screen in Jetpack Compose: a toolbar with back navigation, an optional card
 * asking the user to turn on notifications, a lazy list of admin messages and a progress indicator
 * while loading. NotificationsScreenOld reads its state from AdminMessagesViewModel and sends item
 * clicks and the card's close action back to it. It also copies the message count from that state
 * into the shared TabSurfingViewModel. AdminMessageList and AdminMessageItem hold no state of
 * their own and only report clicks upward.
 */
package ru.torletor.lentochka.fragment.cabinet.messages.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import ru.torletor.for_customers.online_store.tab_surfing.TabSurfingViewModel
import ru.torletor.lentochka.fragment.cabinet.messages.AdminMessagesViewModel
import ru.lorrator.core.view.compose.BackButtonToolbar
import ru.lorrator.core.view.compose.CircularProgressBar
import ru.lorrator.core.view.compose.LentaButton
import ru.lorrator.entity.pojo.AdminMessage
import ru.lorrator.settings.SettingsManager
import ru.zenvano.android.utkonoid.R

/**
 * Stateless prompt card: it never hides itself, so closing it and opening the push details both
 * happen only through the two callbacks, and the caller decides visibility.
 */
@Composable
fun TurnOnNotificationsView(
    onCloseClicked: () -> Unit,
    onPushAboutPressed: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(
                colorResource(id = R.color.colorOverlayBlur),
                RoundedCornerShape(8.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Image(painter = painterResource(id = R.drawable.ic_notify_24), contentDescription = "")

            // The weight of 1 lets the text column take all width left between the two icons, so
            // the close icon stays pinned to the end of the row however long the text is.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.turn_on_notifications),
                    modifier = Modifier.padding(bottom = 4.dp),
                    style = MaterialTheme.typography.h6,
                    lineHeight = 21.sp
                )

                Text(
                    text = stringResource(id = R.string.turn_on_notifications_description),
                    style = MaterialTheme.typography.body2,
                    lineHeight = 21.sp
                )
            }

            Image(
                painter = painterResource(id = R.drawable.ic_close_16),
                modifier = Modifier.clickable { onCloseClicked() },
                contentDescription = ""
            )
        }
        LentaButton(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            text = stringResource(id = R.string.show_more)
        ) {
            onPushAboutPressed.invoke()
        }
    }
}

@Composable
fun NotificationsScreenOld(
    viewModel: AdminMessagesViewModel = viewModel(),
    sharedViewModel: TabSurfingViewModel = viewModel(),
    onPushAboutPressed: () -> Unit,
    onNavigationBackClick: () -> Unit,
    onPromoCodeCopy: () -> Unit
) {
    // Reading the delegated state here subscribes this composable, so any new view state
    // recomposes the whole screen.
    val viewState by viewModel.viewState

    // An empty promo code means nothing was clicked; any non-empty value triggers the copy
    // callback once each time the clicked code changes. A click already in the state when the
    // screen is composed anew (back from another screen) was reported before.
    val composedWith = remember { viewState.clickedPromoCode }
    // Keyed on the clicked promo code, so the effect restarts only when that value changes by
    // equality; clicking a code equal to the one already in the state does not rerun it.
    LaunchedEffect(viewState.clickedPromoCode) {
        if (viewState.clickedPromoCode != composedWith && viewState.clickedPromoCode.promoCode.isNotEmpty()) {
            onPromoCodeCopy.invoke()
        }
    }

    // This assignment runs on every recomposition of the screen, not only when the count changes,
    // so the shared view model receives the same count again each time.
    sharedViewModel.messagesCountValue.value = viewState.updateMessagesCount

    Scaffold(
        topBar = {
            BackButtonToolbar(title = stringResource(id = R.string.messages)) {
                onNavigationBackClick.invoke()
            }
        }) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The card shows only when notifications are off and the stored
            // "turn_on_notifications_closed" flag is false, which is also the value used when the
            // flag is absent; for example, notifications off with no stored flag shows the card,
            // while either condition failing hides it with an animation.
            AnimatedVisibility(
                visible = !viewState.notificationsEnabled && !SettingsManager.getBoolean(
                    "turn_on_notifications_closed", false
                )
            ) {
                // Closing is handed to the view model rather than handled here, since the card has
                // no visibility state of its own.
                TurnOnNotificationsView(
                    onCloseClicked = { viewModel.onCloseClicked() },
                    onPushAboutPressed = { onPushAboutPressed.invoke() },
                )
            }

            // The list gets the full message list from the state, and each click is passed to the
            // view model with the message and its text tag.
            AdminMessageList(viewState.messages) { adminMessage, messageText ->
                viewModel.onItemClicked(
                    adminMessage, messageText
                )
            }

            // The indicator is drawn below the list inside the same column and stays until the
            // state reports loading as finished.
            if (!viewState.isLoaded) {
                CircularProgressBar()
            }
        }
    }
}


@Composable
fun AdminMessageList(
    adminMessages: List<AdminMessage>, onItemClicked: (AdminMessage, String) -> Unit
) {
    // Items are addressed by index without keys, so the list identifies rows by position only.
    LazyColumn {
        items(adminMessages.size) { index ->
            AdminMessageItem(adminMessages[index], onItemClicked)
        }
    }
}

@Composable
fun AdminMessageItem(
    adminMessage: AdminMessage, onItemClicked: (AdminMessage, String) -> Unit
) {
    val shape = RoundedCornerShape(8.dp)
    Surface(modifier = Modifier.fillMaxSize(), shape = shape) {
        // The whole row is one click target, and it always passes "body" as the text tag.
        Box(modifier = Modifier.clickable { onItemClicked(adminMessage, "body") }, Alignment.TopStart) {
            Row(
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,

                ) {
                // Unread messages get an 8 dp dot, and read ones get an 8 dp spacer of the same
                // width, so message text lines up in both cases.
                if (!adminMessage.isRead) {
                    Surface(
                        modifier = Modifier
                            .size(8.dp)
                            .align(Alignment.CenterVertically),
                        shape = RoundedCornerShape(4.dp),
                        color = colorResource(id = R.color.unread_messages_badge)
                    ) {}
                } else {
                    Spacer(Modifier.width(8.dp))
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, end = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null message is shown as empty text instead of failing, while the date is
                    // shown as given.
                    Text(text = adminMessage.message ?: "", style = MaterialTheme.typography.subtitle1)
                    Text(
                        text = adminMessage.date,
                        style = MaterialTheme.typography.caption.copy(
                            color = colorResource(id = R.color.secondaryTextColor),
                            fontWeight = FontWeight.W500
                        )
                    )
                }
            }
        }
    }
}
