package ru.lorrator.core.events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * App-wide event channels shared by screens and view models.
 */
object GlobalEvents {

    /**
     * The last processed event; a collector that has handled an event may reset it to null so that
     * it is not applied again.
     */
    val onEventProcessed = MutableStateFlow<Any?>(null)

    /** Error messages to show to the user; buffered so that tryEmit does not drop them. */
    val onError = MutableSharedFlow<String>(extraBufferCapacity = 16)
}
