package ru.torletor.for_customers.online_store.tab_surfing

import ru.brivitor.flow_architecture.Event

/**
 * The tab host is shown.
 */
class NavigationToTabSurfingCompleted : Event()
