package ru.lorrator.core.events

import ru.lorrator.entity.pojo.Order

/**
 * Posted when the icon of an active order has been tapped.
 */
class OrderIconClickEvent(val order: Order?)
