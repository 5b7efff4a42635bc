package ru.lorrator.core.events

import ru.lorrator.entity.pojo.Order

/**
 * Posted when an active order has been tapped.
 */
class OrderClickEvent(val order: Order)
