/*
 * Click handler that flips the shared expanded state, opening the gender menu when closed and
 * closing it when open.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing

import androidx.compose.runtime.MutableState

internal class ToggleGenderMenu(
    private val expanded: MutableState<Boolean>
    ) : Function0<Unit> {
        override fun invoke() {
            expanded.value = !expanded.value
        }
    }
