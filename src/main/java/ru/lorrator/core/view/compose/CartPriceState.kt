/*
 * Immutable cart price figures, already formatted as text; every field defaults to empty or false,
 * so a default instance is a blank state and changes go through copy.
 */
package ru.lorrator.core.view.compose

import androidx.compose.ui.text.AnnotatedString

data class CartPriceState(
    val presentGoodsCount: String = "",
    val totalWeight: String = "",
    val totalCostWithoutDiscount: String = "",
    val totalCostWithDiscount: String = "",
    val saving: String = "",
    val discountValue: String = "",
    val deliveryPrice: String = "",
    val deliveryMessage: AnnotatedString = AnnotatedString(""),
    val needShowIncreasedDemand: Boolean = false,
    val pointsValue: String = "",
    val chipsValue: String = "",
    val totalCostWithDeliveryPrice: String = ""
)
