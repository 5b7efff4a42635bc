/*
 * Carries an address id with its flat, entrance, floor, courier notes and vacation-home flag.
 */
package ru.torletor.lentochka.presentation.checkout

data class AddressEditableCriteria(
    val id: String,
    val flatNumber: String,
    val entranceNumber: String,
    val floor: String,
    val courierNotes: String,
    val isVacationHome: Boolean
)
