/*
 * Carries the click callbacks for the filters and sorting floating buttons.
 */
package com.torletor.platform.listing.android

class BottomFloatingButtonsListeners(
    val onFiltersClick: () -> Unit,
    val onSortingClick: () -> Unit
)
