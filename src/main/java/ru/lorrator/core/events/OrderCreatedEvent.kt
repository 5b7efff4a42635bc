package ru.lorrator.core.events

/**
 * Posted when an order has been created.
 */
class OrderCreatedEvent
