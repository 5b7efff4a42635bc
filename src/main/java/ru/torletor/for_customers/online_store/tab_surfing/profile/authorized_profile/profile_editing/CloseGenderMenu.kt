/*
 * Click handler that closes the gender menu by setting the shared expanded state to false,
 * whatever it held before.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing

import androidx.compose.runtime.MutableState

internal class CloseGenderMenu(
    private val expanded: MutableState<Boolean>
    ) : Function0<Unit> {
        override fun invoke() {
            expanded.value = false
        }
    }
