/*
 * Event carrying only the identifier of an order that was rated.
 */
package ru.lorrator.core.events

class OrderRatedEvent(
        val orderId: String
)
