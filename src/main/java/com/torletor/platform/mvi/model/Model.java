/*
 * Coroutine-scoped contract that exposes state as a StateFlow and accepts effect values through
 * effect.
 */
package com.torletor.platform.mvi.model;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public interface Model<State, Effect> extends CoroutineScope {

    StateFlow<State> getStateFlow();

    void effect(Effect effect);

}
