/*
 * Immutable snapshot of visibility flags, filters informer text and an integer animation duration.
 */
package com.torletor.platform.listing.android

class BottomFloatingButtonsViewState(
    val isButtonsVisible: Boolean,
    val isFiltersVisible: Boolean,
    val isSortingVisible: Boolean,
    val filtersInformerText: String,
    val animationDuration: Int,
)
