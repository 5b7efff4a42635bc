package ru.torletor.for_customers.online_store.tab_surfing

import ru.brivitor.flow_architecture.Event
import ru.lorrator.entity.pojo.Order

/**
 * The order to rate is loaded.
 */
class NavigateToRateOrderRequested(val order: Order) : Event()
