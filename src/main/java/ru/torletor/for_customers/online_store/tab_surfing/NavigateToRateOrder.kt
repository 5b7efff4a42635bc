package ru.torletor.for_customers.online_store.tab_surfing

import ru.brivitor.flow_architecture.Action
import ru.lorrator.entity.pojo.Order

/**
 * Opens the rating of [order].
 */
class NavigateToRateOrder(val order: Order) : Action()
