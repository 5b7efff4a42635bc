package ru.lorrator.core.events

/**
 * Posted when a goods item cannot be added beyond its maximum count, given as text.
 */
class ButtonCartMaxCountEvent(val count: String?)
