package ru.lorrator.core.events

/**
 * Emitted when the user has been authorized.
 */
class UserAuthorizedEvent : GlobalEvent()
