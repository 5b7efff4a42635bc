package ru.lorrator.core.events

/**
 * Posted on EventBus after a cart item has been modified.
 */
class CartItemModifiedEvent
