package ru.torletor.for_customers.online_store.tab_surfing

import ru.brivitor.flow_architecture.Action

/**
 * Loads the order of [orderId] to rate it.
 */
class LoadOrder(val orderId: String) : Action()
