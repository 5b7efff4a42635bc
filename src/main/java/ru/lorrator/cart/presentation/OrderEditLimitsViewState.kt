/*
 * Holds the formatted strings and flags for OrderEditLimitsView. The defaults hide the items row
 * and mark both limits as allowed.
 */
package ru.lorrator.cart.presentation

data class OrderEditLimitsViewState(
    val itemsToAdd: String = "",
    val isItemsToAddAllowed: Boolean = true,

    val isShowItemsToAdd: Boolean = false,

    val weightToAdd: String = "",
    val isWeightToAddAllowed: Boolean = true,

    val timeToBuildStart: String? = ""
)
