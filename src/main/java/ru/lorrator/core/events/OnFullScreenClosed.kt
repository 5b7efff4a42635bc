package ru.lorrator.core.events

/**
 * Emitted when the full-screen banner has been closed.
 */
class OnFullScreenClosed : GlobalEvent()
