package ru.torletor.for_customers.online_store.tab_surfing

import ru.brivitor.flow_architecture.Action

/**
 * Loads the user, whose unread messages count the profile tab shows.
 */
class LoadUser : Action()
