package ru.lorrator.core.events

import ru.lorrator.entity.pojo.User

/**
 * Emitted when the user profile has been reloaded.
 */
class UserUpdatedEvent(val user: User)
