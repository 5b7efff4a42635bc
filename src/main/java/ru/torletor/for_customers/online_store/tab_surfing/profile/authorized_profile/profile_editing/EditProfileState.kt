/*
 * Holds the profile editing screen's state; by default there is no user, no loading, and email is
 * editable.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing

import ru.lorrator.entity.pojo.User

data class EditProfileState(
    val user: User? = null,
    val isLoading: Boolean = false,
    val error: String = "",
    val isEmailEditable: Boolean = true
)
