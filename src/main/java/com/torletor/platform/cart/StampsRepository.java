/*
 * Tracks available stamps as an integer state flow and offers suspending add, modify, remove and
 * undo calls keyed by goods code, plus saving a successful cart result.
 */
package com.torletor.platform.cart;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface StampsRepository {
    StateFlow<Integer> getAvailableStampsFlow();

    Object add(String code, int quantity, int stamps, Continuation<? super Unit> continuation);

    Object modify(String code, int quantity, Continuation<? super Unit> continuation);

    Object remove(String code, Continuation<? super Unit> continuation);

    Object saveCartResult(GoodsOperationResult.Success result, Continuation<? super Unit> continuation);

    Object undo(String code, GoodsOperation operation, Continuation<? super Unit> continuation);
}
