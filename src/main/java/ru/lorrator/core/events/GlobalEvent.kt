package ru.lorrator.core.events

/**
 * Base of the app-wide events sent through [GlobalEvents.onEventProcessed].
 */
abstract class GlobalEvent {

    /** The cart has been reloaded from the backend. */
    class CartUpdated : GlobalEvent()

    /** A cart error has been handled for the given delivery address. */
    class ErrorHandled(val address: String?) : GlobalEvent()
}
