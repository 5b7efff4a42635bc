package ru.torletor.for_customers.online_store.tab_surfing

import ru.brivitor.flow_architecture.Action

/**
 * Opens the support chat.
 */
class NavigateToChat : Action()
