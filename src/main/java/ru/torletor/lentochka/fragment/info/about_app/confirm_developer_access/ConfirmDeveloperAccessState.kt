/*
 * Immutable snapshot of password input, error text and check result.
 */
package ru.torletor.lentochka.fragment.info.about_app.confirm_developer_access

data class ConfirmDeveloperAccessState(
    val input: String = "",
    val error: String = "",
    val isPasswordCorrect: Boolean = false
)
