/*
 * Holds the chip options for the list plus an error text.
 */
package ru.lorrator.core.view.compose.chips

data class ChipItemsViewState(
    val itemChips: List<Chip> = listOf(),
    val errorMessage: String = ""
)
