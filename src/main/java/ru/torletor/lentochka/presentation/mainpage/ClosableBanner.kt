/*
 * Holds a banner's id, name, deeplink and image as strings, compared by value.
 */
package ru.torletor.lentochka.presentation.mainpage

data class ClosableBanner(
    val id: String,
    val name: String,
    val deeplink: String,
    val image: String
)
