package ru.lorrator.core.events

/**
 * Posted when the goods of a cart template have been added to the cart.
 */
class CartFromTemplateAddEvent
