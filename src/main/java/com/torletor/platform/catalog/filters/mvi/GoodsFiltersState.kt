/*
 * Immutable snapshot of the filter screen that the reducer replaces on each effect.
 */
package com.torletor.platform.catalog.filters.mvi

data class GoodsFiltersState(
    val targetScreenUuid: String,
    val filtersState: List<FilterState>,
    val wasSelectedChipsPropertyIds: Set<Int>
)
