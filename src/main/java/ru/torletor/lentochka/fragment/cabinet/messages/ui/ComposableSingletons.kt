package ru.torletor.lentochka.fragment.cabinet.messages.ui

import androidx.compose.runtime.Composable

/**
 * Each lambda is a val on an object, so it is built once on first access and the same instance is
 * reused by every caller.
 */
object ComposableSingletons {
    object NotificationsScreenNewKt {
        internal val lambda_1: @Composable () -> Unit = { }
        /**
         * An empty list with no-op callbacks renders the list with no items and no reactions to
         * taps.
         */
        val lambda_2: @Composable () -> Unit = {
            NotificationsList(
                notifications = Notifications(emptyList()),
                onItemClicked = { _, _ -> },
                onMessageButtonClicked = {}
            )
        }
        /**
         * actionId is null while promocodeAction is COPY, so this item has a copy action but no
         * action id.
         */
        val lambda_3: @Composable () -> Unit = {
            NotificationItem(
                item = Notification(
                    id = "id",
                    title = "title",
                    message = "message",
                    activeDate = "date",
                    isActual = false,
                    promocodeName = "promocode",
                    promocodeAction = Notification.ButtonAction.COPY,
                    buttonName = "button name",
                    url = "url",
                    actionId = null
                ),
                onItemClick = { _, _ -> },
                onItemActionClick = {}
            )
        }
        val lambda_4: @Composable () -> Unit = {
            MessageActionButton(buttonText = "button text", onClickListener = {})
        }
    }

    /**
     * Its own nested object keeps these lambda_1 and lambda_2 apart from the same-named vals
     * above.
     */
    object NotificationsScreenOldKt {
        internal val lambda_1: @Composable () -> Unit = { }
        val lambda_2: @Composable () -> Unit = {
            NotificationsScreenOld(
                onRefresh = { },
                onNotificationClick = { },
                onActionClick = { }
            )
        }
    }
}
