/*
 * Keeps the chosen sort type in memory as a state flow that starts at SortType's INITIAL value.
 * Readers collect the flow, while saveSelectedSortType pushes new values into it. The value lives
 * only as long as this instance does.
 */
package com.torletor.platform.listing.android.repository;

import com.torletor.platform.cart.entity.filters.SortType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CatalogGoodsSortTypeLocalRepository {
    public final MutableStateFlow<SortType> selectedSortTypeMutableFlow = StateFlowKt.MutableStateFlow(SortType.Companion.getINITIAL());
    /**
     * Read-only view over the same flow, so collectors always see what the mutable flow holds,
     * although the mutable field is itself public.
     */
    public final StateFlow<SortType> selectedSortTypeFlow = FlowKt.asStateFlow(selectedSortTypeMutableFlow);

    public final StateFlow<SortType> getSelectedSortTypeFlow() {
        return selectedSortTypeFlow;
    }

    /**
     * Compiled form of a suspend function: if emit suspends, the COROUTINE_SUSPENDED marker is
     * returned and the caller resumes later, and otherwise the call completes with Unit. A
     * StateFlow ignores an emit equal to its current value, so saving the same sort type twice
     * notifies no collector.
     */
    public final Object saveSelectedSortType(SortType sortType, Continuation<? super Unit> continuation) {
        Object emit = selectedSortTypeMutableFlow.emit(sortType, continuation);

        if (emit == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return emit;
        }

        return Unit.INSTANCE;
    }
}
