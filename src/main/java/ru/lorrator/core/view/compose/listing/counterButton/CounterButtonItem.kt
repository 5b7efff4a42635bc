/*
 * Holds the cart and stock values behind a counter button, including ready-made quantity labels.
 */
package ru.lorrator.core.view.compose.listing.counterButton

data class CounterButtonItem(
    val itemInCart: Boolean,
    val itemStock: Int,
    val quantityInCart: Int,
    val quantityInCartWithUnitName: String,
    val availableQuantityWithUnitName: String
)
