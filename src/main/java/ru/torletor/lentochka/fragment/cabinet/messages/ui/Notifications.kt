package ru.torletor.lentochka.fragment.cabinet.messages.ui

import androidx.compose.runtime.Immutable

/**
 * The messages shown by [NotificationsList], wrapped so Compose treats the list as stable.
 */
@Immutable
data class Notifications(val list: List<Notification> = emptyList())
