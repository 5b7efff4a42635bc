/*
 * Flips the shared expanded flag on each click, so the gender menu alternates between open and
 * closed.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing

import androidx.compose.runtime.MutableState

internal class ToggleGenderMenuButton(
    private val expanded: MutableState<Boolean>
    ) : Function0<Unit> {
        override fun invoke() {
            expanded.value = !expanded.value
        }
    }
