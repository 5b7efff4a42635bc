package ru.torletor.for_customers.online_store.tab_surfing

import ru.brivitor.flow_architecture.Action

/**
 * Retrieves the unread messages count of the user.
 */
class RetrieveUnreadMessagesCount : Action()
