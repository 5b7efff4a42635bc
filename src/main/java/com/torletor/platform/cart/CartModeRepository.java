/*
 * Holds the selected cart mode as a state flow, with a suspending update that takes a new mode.
 */
package com.torletor.platform.cart;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface CartModeRepository {
    StateFlow<CartMode> getSelected();

    Object update(CartMode mode, Continuation<? super Unit> continuation);
}
