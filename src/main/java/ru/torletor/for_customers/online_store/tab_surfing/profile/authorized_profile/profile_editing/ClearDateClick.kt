/*
 * Click handler that reports a cleared date by calling onDateClicked with null instead of a
 * Calendar.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing

import java.util.Calendar

internal class ClearDateClick(
    private val onDateClicked: (Calendar?) -> Unit,
    ) : Function0<Unit> {
        override fun invoke() {
            onDateClicked(null)
        }

    }
