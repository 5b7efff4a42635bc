package ru.lorrator.core.events

/**
 * Posted when an action needs the user to log in; source names where it started.
 */
class UserNeedLoginEvent(val source: String?)
