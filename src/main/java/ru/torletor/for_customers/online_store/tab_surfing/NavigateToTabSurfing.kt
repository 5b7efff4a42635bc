package ru.torletor.for_customers.online_store.tab_surfing

import ru.brivitor.flow_architecture.Action

/**
 * Shows the tab host: its layout, bottom bar and tabs.
 */
class NavigateToTabSurfing : Action()
