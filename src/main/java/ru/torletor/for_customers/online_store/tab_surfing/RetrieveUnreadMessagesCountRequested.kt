package ru.torletor.for_customers.online_store.tab_surfing

import ru.brivitor.flow_architecture.Event

/**
 * The unread messages count is to be refreshed.
 */
class RetrieveUnreadMessagesCountRequested : Event()
