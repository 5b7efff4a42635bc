package ru.lorrator.core.events

/**
 * Posted when a push brings a new support chat message.
 */
class NewSupportMessageEvent
