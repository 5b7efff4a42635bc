/*
 * Connects a composable to its lifecycle owner. LifecycleObserver registers an observer while it
 * is composed, converts each event with toLifecycleState, and passes the result to the caller's
 * callback.
 */
package com.torletor.platform.view.state.android

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.torletor.platform.view.state.LifecycleState

/**
 * Reports each lifecycle event of the composition's owner as a [LifecycleState] while this is
 * composed.
 */
@Composable
fun LifecycleObserver(lifecycleEnabledState: (LifecycleState) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Holding the callback as updated state lets the registered observer call the newest lambda
    // without re-registering when the caller passes a different one.
    val callback = rememberUpdatedState(lifecycleEnabledState)
    // Keyed on the owner, so a new owner disposes of the old registration and adds a fresh
    // observer to the new lifecycle.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            event.toLifecycleState()?.let { callback.value(it) }
        }
        // With the usual LifecycleRegistry, adding to a lifecycle that is already resumed replays
        // ON_CREATE, ON_START and ON_RESUME, so the callback gets CREATED, STARTED and RESUMED
        // right away.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

/**
 * Maps each concrete event to the state it leads to; only ON_ANY gives null, which the observer
 * skips.
 */
internal fun Lifecycle.Event.toLifecycleState(): LifecycleState? = when (this) {
    Lifecycle.Event.ON_CREATE -> LifecycleState.CREATED
    Lifecycle.Event.ON_START -> LifecycleState.STARTED
    Lifecycle.Event.ON_RESUME -> LifecycleState.RESUMED
    Lifecycle.Event.ON_PAUSE -> LifecycleState.PAUSED
    Lifecycle.Event.ON_STOP -> LifecycleState.STOPPED
    Lifecycle.Event.ON_DESTROY -> LifecycleState.DESTROYED
    Lifecycle.Event.ON_ANY -> null
}
