package ru.lorrator.core.events

/**
 * Posted when Google Pay returns a payment token.
 */
class GooglePayConfirmationEvent(val token: String?)
