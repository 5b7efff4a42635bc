/*
 * Holds the identifiers of the opened promo action and the banner it came from, for analytics.
 */
package ru.torletor.lentochka.presentation.action.actionsDetails

data class PromoActionState(
    val promoActionId: String,
    val promoActionName: String,
    val promoActionPlace: String,
    val bannerId: String,
    val bannerNumber: Int,
)
