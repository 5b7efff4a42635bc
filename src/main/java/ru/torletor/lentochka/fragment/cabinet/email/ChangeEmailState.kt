/*
 * Immutable value for email input, validation error, save outcome and title; defaults are empty
 * strings, null or false.
 */
package ru.torletor.lentochka.fragment.cabinet.email

data class ChangeEmailState(
    val email: String = "",
    val validationError: String? = null,
    val emailSaved: Boolean = false,
    val emailSavingError: String = "",
    val screenTitle: String = ""
)
