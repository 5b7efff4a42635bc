/*
 * Broadcasts applied filters in memory. The shared flow has no replay and no buffer, so
 * applyFilters waits for every current subscriber, and values emitted with no subscribers are
 * lost.
 */
package com.torletor.platform.listing.android.repository

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class AppliedFiltersLocalRepository {
    private val appliedFiltersMutableFlow: MutableSharedFlow<AppliedFiltersData> = MutableSharedFlow()
    val appliedFiltersFlow: SharedFlow<AppliedFiltersData> = appliedFiltersMutableFlow.asSharedFlow()

    suspend fun applyFilters(data: AppliedFiltersData) {
        appliedFiltersMutableFlow.emit(data)
    }
}
