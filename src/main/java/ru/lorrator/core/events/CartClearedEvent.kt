package ru.lorrator.core.events

/**
 * Posted when the cart has been cleared.
 */
class CartClearedEvent
