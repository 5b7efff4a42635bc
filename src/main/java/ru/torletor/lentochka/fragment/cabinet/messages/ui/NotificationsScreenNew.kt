/*
 * Renders a screen listing admin notifications, with an app bar, a loading spinner, a bottom
 * banner asking the user to enable notifications, and a top snackbar shown when a promo code is
 * copied. NotificationsScreenNew reads one view state from AdminMessagesViewModel and passes its
 * converted messages to NotificationsList, which draws one NotificationItem per entry. Taps travel
 * back up as callbacks: a card tap or a COPY button calls onItemClicked with the tag "body" or
 * "button", and a REDIRECT button calls onMessageButtonClick together with the Activity. On each
 * composition the screen also copies the updated message count into TabSurfingViewModel, and while
 * the banner is visible it stores the popup data on LentaApplication.app.
 */
package ru.torletor.lentochka.fragment.cabinet.messages.ui

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.lansatec.core.ui.components.snackbar.SnackbarController
import com.ireward.htmlcompose.HtmlText
import com.torletor.uikit.components.Snackbars
import ru.torletor.for_customers.online_store.tab_surfing.TabSurfingViewModel
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.fragment.cabinet.messages.AdminMessagesViewModel
import ru.lorrator.core.view.compose.CircularProgressBar
import ru.zenvano.android.utkonoid.R

/**
 * Takes an Activity because the REDIRECT button handler in the view model needs one, and both view
 * models default to the instances scoped to the current ViewModelStoreOwner.
 */
@Composable
fun NotificationsScreenNew(
    activity: Activity,
    viewModel: AdminMessagesViewModel = viewModel(),
    sharedViewModel: TabSurfingViewModel = viewModel(),
    onPushAboutPressed: () -> Unit,
    onNavigationBackClick: () -> Unit
) {
    val viewState = viewModel.viewState
    // Resolved here, while composing, because the snackbar lambda below runs outside composition
    // and cannot call stringResource itself.
    val promoCopied = stringResource(R.string.promo_code_copied)
    val coroutineScope = rememberCoroutineScope()
    // Both the controller and the host state are remembered, so the same snackbar queue survives
    // recompositions.
    val snackbarController = remember { SnackbarController() }
    val hostState = remember { SnackbarHostState() }
    // Held in mutable state so that replacing its text recomposes SwipeableSnackbarHost with the
    // new appearance.
    val snackbarAppearance = remember {
        mutableStateOf(
            Snackbars.SnackbarAppearance.withIcon(
                Snackbars.BodyStart.Icon.Success,
                "",
                Snackbars.BodyEnd.Empty
            )
        )
    }
    // Keyed on the promo code string, so the effect runs again only when that string changes, not
    // on every recomposition.
    LaunchedEffect(viewState.value.clickedPromoCode.promoCode) {
        // An empty code means nothing has been clicked, so no snackbar is shown.
        if (viewState.value.clickedPromoCode.promoCode.isNotEmpty()) {
            snackbarController.showSnackbar(
                snackbarHostState = hostState,
                scope = coroutineScope
            ) {
                // Copies the appearance with only the text replaced, so the success icon and empty
                // end section stay as set.
                snackbarAppearance.value = snackbarAppearance.value.copy(
                    text = promoCopied
                )
            }
        }
    }
    // This assignment runs on every recomposition of this screen and pushes the view model's
    // updated count into the shared view model.
    sharedViewModel.messagesCountValue.value = viewState.value.updateMessagesCount
    Scaffold(
        topBar = {
            LentaAppBar(
                titleText = stringResource(id = R.string.messages),
                navigationAction = NavigationAction.Back { onNavigationBackClick() })
        },
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
            ) {
                // The list is drawn first inside the Box, so the banner, spinner and snackbar
                // declared after it are layered on top.
                NotificationsList( notifications = viewState.value.convertedMessages,  onItemClicked = viewModel::onItemClicked, onMessageButtonClicked = {viewModel.onMessageButtonClick(activity, it)} )

                // Slides the banner in at the bottom only while notifications are disabled in the
                // view state.
                AnimatedVisibility(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    visible = !viewState.value.notificationsEnabled
                ) {
                    val popupData = viewState.value.popupData
                    // With no popup data the AnimatedVisibility stays empty even when visible is
                    // true.
                    if (popupData != null) {
                        // Stores the popup data on the application object each time this block
                        // composes, so other code can read the same data.
                        LentaApplication.app.turnOnNotificationPopupData = popupData
                        TurnOnNotificationsView(
                            popupData = popupData,
                            onPushAboutPressed = { onPushAboutPressed() }
                        )
                    }
                }

                // The spinner overlays the list until the view state reports that loading is done.
                if (!viewState.value.isLoaded) {
                    CircularProgressBar()
                }

                // Aligned to the top so the snackbar does not overlap the bottom notifications
                // banner.
                Snackbars.SwipeableSnackbarHost(
                    hostState = hostState,
                    appearance = snackbarAppearance.value,
                    modifier = Modifier.align(Alignment.TopStart),
                    scope = coroutineScope
                )
            }
        }
    )
}

/**
 * Flat rounded button in the primary colour that forwards its click to the given listener.
 */
@Composable
fun MessageActionButton(buttonText: String, onClickListener: () -> Unit){
    // Zero default elevation gives the button no shadow.
    val buttonElevation = ButtonDefaults.elevation(defaultElevation = 0.dp)
    Button(
        onClick = { onClickListener() },
        elevation = buttonElevation,
        shape = RoundedCornerShape(9.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.primaryColor)),
    ) {
        Text(
            text = buttonText,
            color = colorResource(id = R.color.primaryTextColor)
        )
    }
}

/**
 * Stacks the items with 8 dp gaps and 16/12 dp outer padding, and lets LazyColumn compose only the
 * rows on screen.
 */
@Composable
fun NotificationsList(
    notifications: Notifications,
    onItemClicked: (Notification, String) -> Unit,
    onMessageButtonClicked: (Notification) -> Unit
) {
    LazyColumn(
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // No key is given, so rows are tracked by their position in the list.
        items(notifications.list) { notification ->
            NotificationItem(notification, onItemClicked, onMessageButtonClicked)
        }
    }
}

/**
 * Draws one notification card: an icon with an unread dot, an optional bold title, an HTML body,
 * the date and an optional action button.
 */
@Composable
fun NotificationItem(adminMessage: Notification, onItemClicked: (Notification, String) -> Unit, onMessageButtonClicked: (Notification) -> Unit) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        shape = RoundedCornerShape(12.dp),
        color = colorResource(id = R.color.main_bg)
    ) {
        // Clicking anywhere on the card reports the message with the tag "body", which lets
        // onItemClicked tell it apart from a COPY button press.
        Box(
            modifier = Modifier
                .clickable(
                    onClick = { onItemClicked(adminMessage, "body") }
                )
        ) {
            Row(
                modifier = Modifier
                    .padding(12.dp)
            ) {

                Box {
                    // A 32 dp white circle with the default message image drawn at 16 dp in its
                    // centre.
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .clip(CircleShape)
                            .background(colorResource(id = ru.velrovio.sdk.R.color.white))
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.message_default_image),
                            contentDescription = "",
                            contentScale = ContentScale.Inside,
                            modifier = Modifier
                                .size(16.dp)
                                .align(Alignment.Center)
                        )
                    }

                    // An 8 x 8 dp surface with a 4 dp corner radius is a full circle, drawn as an
                    // orange dot at the icon's top-end corner.
                    if (!adminMessage.isRead) {
                        Surface(
                            modifier = Modifier
                                .size(8.dp, 8.dp)
                                .align(Alignment.TopEnd),
                            shape = RoundedCornerShape(4.dp),
                            color = colorResource(id = R.color.orange),
                        ) {}
                    } else
                        Spacer(modifier = Modifier.width(8.dp))
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp)
                ) {

                    // The title line is omitted when the title is null, and the body moves up.
                    adminMessage.title?.let {
                        Text(
                            text = it,
                            modifier = Modifier
                                .padding(bottom = 8.dp),
                            style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Bold)
                        )
                    }
                    // The message is treated as HTML markup rather than plain text.
                    HtmlText(
                        html = adminMessage.message,
                        modifier = Modifier
                            .padding(bottom = 8.dp),
                        style = MaterialTheme.typography.subtitle1
                    )
                    // SpaceBetween pushes the date to the start and the button to the end; the 16
                    // dp end padding on the date keeps a gap if both are wide.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text(
                            text = adminMessage.date,
                            modifier = Modifier
                                .padding(end = 16.dp),
                            style = MaterialTheme.typography.caption.copy(color = colorResource(id = R.color.secondaryTextColor))
                        )

                        // The button appears only when a button name is present.
                        adminMessage.buttonName?.let {
                            MessageActionButton(buttonText = it) {
                                // COPY reuses the item callback with the tag "button", REDIRECT
                                // goes through the separate button callback, and any other value
                                // makes the click do nothing.
                                when(adminMessage.buttonAction){
                                    Notification.ButtonAction.COPY -> onItemClicked(adminMessage, "button")
                                    Notification.ButtonAction.REDIRECT -> onMessageButtonClicked(adminMessage)
                                    else -> {}
                                }
                            }
                        }
                    }


                }
            }
        }
    }
}
