/*
 * Holds the sort type chosen for goods search in memory as a StateFlow, which starts at and resets
 * to the initial search sort for the experimental chips toggle.
 */
package com.torletor.platform.listing.android.repository

import com.torletor.platform.cart.entity.filters.SortType
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SearchGoodsSortTypeLocalRepository(
    private val togglesRepository: TogglesRepository
) {

    /**
     * The toggle is read once at construction, so a later toggle change does not alter this
     * instance's initial or reset sort.
     */
    private val isExperimentalChipsLoadEnabled: Boolean =
        togglesRepository.isExperimentalChipsLoadEnabled()

    private val selectedSortTypeMutableFlow: MutableStateFlow<SortType> =
        MutableStateFlow(SortType.getInitialSortForSearch(isExperimentalChipsLoadEnabled))

    val selectedSortTypeFlow: StateFlow<SortType> = selectedSortTypeMutableFlow.asStateFlow()

    suspend fun saveSelectedSortType(type: SortType) {
        // StateFlow drops values equal to the current one, so saving the same sort again does not
        // notify collectors.
        selectedSortTypeMutableFlow.emit(type)
    }

    suspend fun dropSortType() {
        selectedSortTypeMutableFlow.emit(SortType.getInitialSortForSearch(isExperimentalChipsLoadEnabled))
    }

}
