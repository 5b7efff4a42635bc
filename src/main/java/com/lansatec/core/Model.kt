package com.lansatec.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * A model is itself the coroutine scope of its store: its state is read through the flow, and
 * actions are pushed in.
 */
interface Model<State, Action> : CoroutineScope {

    val stateFlow: StateFlow<State>

    fun action(action: Action)
}
