/*
 * Pairs a drawable resource id with the rate label it shows.
 */
package ru.torletor.lentochka.presentation.nps

data class RateVariant(
    val image: Int,
    val rate: String
)
