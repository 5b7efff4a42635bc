/*
 * Click handler that converts the user's stored BirthDate to a Calendar and passes it to
 * onDateClicked, passing null when no birth date is set.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing

import java.util.Calendar

import ru.lorrator.core.utils.toCalender
import ru.lorrator.entity.pojo.User

internal class BirthDateClick(
    private val onDateClicked: (Calendar?) -> Unit,
    private val user: User,
    ) : Function0<Unit> {
        override fun invoke() {
            val birthDate = user.BirthDate
            onDateClicked(
                birthDate?.toCalender(),
            )
        }
    }
