package com.torletor.platform.view.state

/**
 * The lifecycle of a screen as its MVI state holds it: NOT_CREATED until the first event, then the
 * state each lifecycle event leads to.
 */
enum class LifecycleState {
    NOT_CREATED, CREATED, STARTED, RESUMED, PAUSED, STOPPED, DESTROYED
}
