/*
 * Holds ready-made composable lambdas, grouped by the new and the old notifications screen. Most
 * of them call a single UI function with fixed sample values and callbacks that ignore their
 * arguments. No state is shared between the lambdas, and each can be invoked on its own inside a
 * composition.
 */
package ru.torletor.lentochka.fragment.cabinet.messages.ui

import androidx.compose.runtime.Composable

object ComposableSingletons {
    object NotificationsScreenNewKt {
        /**
         * Its body is empty, so invoking it adds nothing to the composition.
         */
        internal val lambda_1: @Composable () -> Unit = { }
        /**
         * Passes an empty list, so the list is drawn with zero notifications and no item handler
         * is ever reached.
         */
        val lambda_2: @Composable () -> Unit = {
            NotificationsList(
                notifications = Notifications(emptyList()),
                onItemClicked = { _, _ -> },
                onMessageButtonClicked = {}
            )
        }
        /**
         * parameters is null while buttonAction is COPY, so this item has a copy action but no
         * parameters.
         */
        val lambda_3: @Composable () -> Unit = {
            NotificationItem(
                adminMessage = Notification(
                    id = "id",
                    title = "title",
                    message = "message",
                    date = "date",
                    isRead = false,
                    promoCode = "promocode",
                    buttonAction = Notification.ButtonAction.COPY,
                    buttonName = "button name",
                    buttonRedirectUrl = "url",
                    parameters = null
                ),
                onItemClicked = { _, _ -> },
                onMessageButtonClicked = {}
            )
        }
        val lambda_4: @Composable () -> Unit = {
            MessageActionButton(buttonText = "button text", onClickListener = {})
        }
    }

    object NotificationsScreenOldKt {
        internal val lambda_1: @Composable () -> Unit = { }
        /**
         * All three callbacks are no-ops, so the screen's back, push-info and promo-copy actions
         * have no effect in this lambda.
         */
        val lambda_2: @Composable () -> Unit = {
            NotificationsScreenOld(
                onPushAboutPressed = { },
                onNavigationBackClick = { },
                onPromoCodeCopy = { }
            )
        }
    }
}
