package ru.torletor.for_customers.online_store.deep_link_destination

import ru.brivitor.flow_architecture.Event

/**
 * Navigation to the destination of a deep link is done.
 */
class NavigationFromDeepLinkCompleted : Event()
