package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing

import ru.lorrator.entity.pojo.User

/**
 * Only the last name (Surname) changes; every other field comes from the user captured here.
 */
internal class UserFieldEditFourth(
    private val onUserInfoEdited: (User) -> Unit,
    private val user: User,
    ) : Function1<String, Unit> {
        override fun invoke(value: String) {
            onUserInfoEdited(user.copy(Surname = value))
        }
    }
