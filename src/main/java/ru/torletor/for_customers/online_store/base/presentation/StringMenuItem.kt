package ru.torletor.for_customers.online_store.base.presentation

import androidx.annotation.StringRes
import ru.brivitor.flow_architecture.Event

/**
 * An options menu item of a fragment: its id, its title and the event its selection raises.
 */
class StringMenuItem(
    val id: Int,
    @StringRes val nameResId: Int,
    val onSelectedListener: () -> Event
)
