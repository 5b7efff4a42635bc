/*
 * Menu item handler that first closes the gender menu by setting expanded to false, then passes
 * its fixed gender value to onGenderChanged.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing

import androidx.compose.runtime.MutableState

import ru.lorrator.entity.pojo.Gender

internal class GenderSelect(
    private val onGenderChanged: (Gender) -> Unit,
    private val value: Gender,
    private val expanded: MutableState<Boolean>
    ) : Function0<Unit> {
        override fun invoke() {
            expanded.value = false
            onGenderChanged(value)
        }
    }
