/*
 * One selectable filter value row: its id, label and checked flag.
 */
package com.torletor.platform.catalog.filterparameters

data class CheckboxViewState(
    val id: Int,
    val text: String,
    val isChecked: Boolean
)
