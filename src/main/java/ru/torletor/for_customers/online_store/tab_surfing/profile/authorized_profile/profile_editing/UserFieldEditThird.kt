/*
 * Edit handler that sends onUserInfoEdited a copy of the user given at construction, with only
 * MiddleName replaced by the entered text.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing

import ru.lorrator.entity.pojo.User

internal class UserFieldEditThird(
    private val onUserInfoEdited: (User) -> Unit,
    private val user: User,
    ) : Function1<String, Unit> {
        override fun invoke(value: String) {
            onUserInfoEdited(user.copy(MiddleName = value))
        }
    }
