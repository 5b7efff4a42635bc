package ru.lorrator.core.events

/**
 * Posted when the add-to-cart button expands into a counter.
 */
class ButtonCartExpandEvent
