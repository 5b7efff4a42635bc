package ru.lorrator.core.events

/**
 * Posted when Google Pay fails or is cancelled.
 */
class GooglePayErrorEvent(val message: String?)
