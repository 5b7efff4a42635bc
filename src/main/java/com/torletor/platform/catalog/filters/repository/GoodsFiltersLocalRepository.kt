/*
 * Relays filter values chosen for one goods property to any collectors through a hot shared flow.
 * Callers suspend in emitFiltersFromParameters, which switches to the IO dispatcher and wraps the
 * id and values in a FilterParametersResult, and subscribers read them from filterParametersFlow.
 */
package com.torletor.platform.catalog.filters.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.cart.entity.filters.GoodsPropertyValue
import com.torletor.platform.catalog.filters.entity.FilterParametersResult
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class GoodsFiltersLocalRepository(
    private val dispatchers: AppDispatchers,
) {
    /**
     * With the default settings there is no replay and no buffer, so emit suspends until current
     * subscribers take the value, and values emitted while nobody collects are lost.
     */
    private val filterParametersMutableFlow = MutableSharedFlow<FilterParametersResult>()
    val filterParametersFlow: SharedFlow<FilterParametersResult> = filterParametersMutableFlow.asSharedFlow()

    suspend fun emitFiltersFromParameters(goodsPropertyId: Int, value: List<GoodsPropertyValue>) = withContext(dispatchers.io) {
        filterParametersMutableFlow.emit(FilterParametersResult(goodsPropertyId, value))
    }
}
