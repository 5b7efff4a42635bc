package ru.lorrator.core.events

/**
 * Base of the app-wide events sent through [GlobalEvents.onEventProcessed].
 */
abstract class GlobalEvent {

    /** The cart has been reloaded from the backend (a cart lookup, see CartLookupEvent). */
    open class CartUpdated : GlobalEvent()

    /** A cart error has been handled for the given delivery address. */
    class ErrorHandled(val address: String?) : GlobalEvent()
}
