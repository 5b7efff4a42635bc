/*
 * Click handler that forwards the email to onEmailClicked only while editing is enabled, sending a
 * null email as an empty string.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing

internal class EmailClick(
    private val isEditingEnabled: Boolean,
    private val onEmailClicked: (String) -> Unit,
    private val email: String?,
    ) : Function0<Unit> {
        override fun invoke() {
            when {
                isEditingEnabled -> onEmailClicked(email.orEmpty())
            }
        }
    }
